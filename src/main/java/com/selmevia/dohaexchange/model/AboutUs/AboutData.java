package com.selmevia.dohaexchange.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the about call: the session's customer code and session id.
 */
public class AboutData {

    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;

    @SerializedName("SessionID")
    @Expose
    private String sessionID;

    public AboutData(String customerCode, String sessionID) {
        this.customerCode = customerCode;
        this.sessionID = sessionID;
    }
}
