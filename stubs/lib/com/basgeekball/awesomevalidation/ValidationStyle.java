/*
 * Stand-in for com.basgeekball.awesomevalidation.ValidationStyle, a library that no registry here
 * serves. BASIC shows a failing field's error on the field itself.
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
