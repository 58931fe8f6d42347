package com.selmevia.dohaexchange.heplers;

import android.app.Activity;

import com.androidadvance.topsnackbar.TSnackbar;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

/**
 * Shows the snackbar the screens show for a call that failed before any reply: a timeout means a
 * slow connection, an IllegalStateException an unreadable reply, a refused connection or an
 * unknown host no connection. HTTP errors are not reported.
 */
public final class CallFailure {

    private CallFailure() {
    }

    public static void show(Activity activity, Throwable t) {
        String message;
        if (t instanceof HttpException) {
            return;
        } else if (t instanceof SocketTimeoutException) {
            message = "Connection Slow! Please try again";
        } else if (t instanceof IllegalStateException) {
            message = "Server Error! Invalid response from server";
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            message = "No Connection! Please try again";
        } else {
            message = "Unknown Error! Please try again";
        }
        TSnackbar.make(activity.findViewById(android.R.id.content), message, TSnackbar.LENGTH_LONG).show();
    }
}
