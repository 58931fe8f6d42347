package com.selmevia.dohaexchange.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance that every screen's ApiInterface is created from. Replies are
 * read with Gson and handed to the callbacks on the main thread, where the callers touch their
 * views.
 */
public class ApiClient {

    /**
     * The server's address: the product's host, unless the system property
     * "dohaexchange.base_url" names another one (the tests and the start command point it at the
     * stand-in server on 127.0.0.1). Read once, when the client is first built.
     */
    public static final String BASE_URL_PROPERTY = "dohaexchange.base_url";
    private static final String DEFAULT_BASE_URL = "https://remit-host.example:447/MobileRemitTest/";

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
