/*
 * Package-private set of states for pull-to-refresh and load-more gestures, one per phase.
 */
package com.selmevia.dohaexchange.heplers;

enum RefreshStatus {
    DEFAULT,
    REFRESH_BEFORE,
    REFRESH_AFTER,
    REFRESH_READY,
    REFRESH_DOING,
    REFRESH_COMPLETE,
    REFRESH_CANCEL,
    LOAD_BEFORE,
    LOAD_AFTER,
    LOAD_READY,
    LOAD_DOING,
    LOAD_COMPLETE,
    LOAD_CANCEL
}
