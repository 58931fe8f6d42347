package com.selmevia.dohaexchange.model.RateCharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rate reply read by Gson; Response is a single object, not a list.
 */
public class RateChargeResultList {

    @SerializedName("Response")
    @Expose
    private RateChargeResponse response;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public RateChargeResponse getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
