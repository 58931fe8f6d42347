package com.selmevia.dohaexchange.heplers;

/**
 * Pull-to-refresh header callbacks, each given the current offset and the header height.
 * getRefreshHeight is the only method that returns a value.
 */
public interface HeaderListener {

    /**
     * When it is completely released (return to the top of the head or return to the original state)
     * */
    void onRefreshCancel(int offset, int headerHeight);

    /**
     * When dropdown OverPull distance (overPullDistance), may enter refresh
     * */
    void onRefreshReady(int offset, int headerHeight);

    /**
     * Is loading data
     * */
    void onRefreshing(int offset, int headerHeight);

    /**
     * Loading successful
     * */
    void onRefreshComplete(int offset, int headerHeight, boolean isSuccess);

    /**
     * When sliding the distance of finger screen
     * */
    void onRefreshAfter(int offset, int headerHeight);

    /**
     * Before the start of the center line distance finger HeaderView
     * */
    void onRefreshBefore(int offset, int headerHeight);

    /**
     * Header height
    * */
    int getRefreshHeight();
}
