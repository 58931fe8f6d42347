/*
 * Pairs an int drawable value with a title. There are no setters, so both keep the values passed
 * to the constructor.
 */
package com.selmevia.dohaexchange.model;

public class Item {

    private int mDrawableRes;
    private String mTitle;

    //----------
    // CONSTRUCTOR
    //----------

    public Item( int drawable, String title ) {
        this.mDrawableRes = drawable;
        this.mTitle = title;
    }

    //----------
    // GETTERS
    //----------

    public int getDrawableResource() {
        return mDrawableRes;
    }
    public String getTitle() {
        return mTitle;
    }

}
