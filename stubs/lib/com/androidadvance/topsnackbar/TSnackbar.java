/*
 * Stand-in for com.androidadvance.topsnackbar.TSnackbar, a library that no registry here serves.
 * Only the members the app calls: make, show and LENGTH_LONG. The message is shown over the given
 * view by Material's Snackbar.
 */
package com.androidadvance.topsnackbar;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class TSnackbar {

    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;

    private final Snackbar snackbar;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    public void show() {
        snackbar.show();
    }
}
