package com.selmevia.dohaexchange.model.RateCharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the rate request under the key data alongside SessionID.
 */
public class RateChargeData {

    @SerializedName("SessionID")
    @Expose
    private String sessionID;

    @SerializedName("data")
    @Expose
    private RateChargeDataItem data;

    public RateChargeData(String sessionID, RateChargeDataItem data) {
        this.sessionID = sessionID;
        this.data = data;
    }
}
