package com.selmevia.dohaexchange.heplers;

/**
 * Footer counterpart of HeaderListener. Its callbacks pass only an offset with no height, and
 * onLoadBefore calls its argument move instead.
 */
public interface FooterListener {
    /**
     * When it is completely released (return to the top of the head or return to the original state)
    * */
    void onLoadCancel(int offset);
    /**
     * When dropdown OverPull distance (overPullDistance), may enter refresh
    * */
    void onLoadReady(int offset);

    /**
     * Is loading data
    * */
    void onLoading(int offset);

    /**
     * Loading successful
    * */
    void onLoadComplete(int offset, boolean isSuccess);

    /**
     * When sliding the distance of finger screen
    * */
    void onLoadAfter(int offset);

    /**
     * Before the start of the center line distance finger FooterView
     * */
    void onLoadBefore(int move);
}
