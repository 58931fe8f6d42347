/*
 * Gson fills the three fields from the about reply by their serialized names, and callers check
 * the status text before reading the items.
 */
package com.selmevia.dohaexchange.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * About reply read by Gson; StatusCode is a string, compared as text.
 */
public class AboutResult {

    /**
     * Stays null when the reply has no Response key, so callers check it before walking the items.
     */
    @SerializedName("Response")
    @Expose
    private List<AboutItem> response = null;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public List<AboutItem> getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
