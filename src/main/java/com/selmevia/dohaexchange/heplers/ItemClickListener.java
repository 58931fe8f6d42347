/*
 * Single-method callback that passes one string when an item is clicked.
 */
package com.selmevia.dohaexchange.heplers;

public interface ItemClickListener {
    void onItemClick(String s);

}
