/*
 * Initializes the Fresco image library once when the app process starts, before any activity is
 * created.
 */
package com.selmevia.dohaexchange.activities;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        //Initialize Fresco Library
        Fresco.initialize(this);
    }
}
