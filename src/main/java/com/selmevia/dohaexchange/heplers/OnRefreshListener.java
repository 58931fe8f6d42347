package com.selmevia.dohaexchange.heplers;

/**
 * Pairs top refresh with bottom load-more, so implementers must supply both.
 */
public interface OnRefreshListener {


    /**refresh callback */
    void onRefresh();
    /**Load the callback */
    void onLoadMore();
}
