/*
 * Gson fills the list, message and status from the beneficiary reply; callers compare the status
 * as text before taking the first item as the default.
 */
package com.selmevia.dohaexchange.model.Beneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Beneficiary reply read by Gson: the customer's beneficiaries, first one being the default.
 */
public class BeneficiaryList {

    /**
     * Null when the reply has no Response key; it may also be an empty list, which has no default.
     */
    @SerializedName("Response")
    @Expose
    private List<BeneficiaryItem> response = null;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public List<BeneficiaryItem> getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
