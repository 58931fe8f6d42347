/*
 * Wraps the library dialog so that each chained setter returns this subclass, letting app code
 * chain straight into setConfirmClickListener. The listener there is adapted from the library's
 * type to this one.
 */
package com.selmevia.dohaexchange.heplers.SweetAlertDialog;

import android.content.Context;

/**
 * The app's alert dialog: the SweetAlert library's dialog, whose chained setters here return this
 * type, and whose click listeners receive it.
 */
public class SweetAlertDialog extends cn.pedant.SweetAlert.SweetAlertDialog {

    /**
     * An app-level listener type, so callbacks receive this subclass rather than the library
     * dialog.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, alertType);
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public SweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(final OnSweetClickListener listener) {
        // Passing null through as null clears the library listener instead of wrapping nothing.
        super.setConfirmClickListener(listener == null ? null : new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
                // Hands over the outer dialog, which is the same object the library passes in,
                // already typed as this subclass.
                listener.onClick(SweetAlertDialog.this);
            }
        });
        return this;
    }
}
