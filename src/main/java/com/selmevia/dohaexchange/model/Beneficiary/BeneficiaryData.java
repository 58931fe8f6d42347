package com.selmevia.dohaexchange.model.Beneficiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body naming the session and its customer, sent by the beneficiary and welcome calls.
 */
public class BeneficiaryData {

    @SerializedName("SessionID")
    @Expose
    private String sessionID;

    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;

    public BeneficiaryData(String sessionID, String customerCode) {
        this.sessionID = sessionID;
        this.customerCode = customerCode;
    }
}
