/*
 * Declares no fields, so Gson writes an instance as the empty object {}.
 */
package com.selmevia.dohaexchange.model.Profession;

public class ProfessionDataItem {
}
