package com.selmevia.dohaexchange.model.KycMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * KYC instruction reply read by Gson: one item per numbered instruction line.
 */
public class KycMessageList {

    @SerializedName("Response")
    @Expose
    private List<KycMessageItem> response = null;

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public List<KycMessageItem> getResponse() {
        return response;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
