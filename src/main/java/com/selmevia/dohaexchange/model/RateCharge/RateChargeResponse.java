package com.selmevia.dohaexchange.model.RateCharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The converted amounts and the rate, as the server formats them: FcyAmount answers mode "L",
 * LocVsSndAmt answers mode "F", and DRate is the one-unit rate of the asked mode.
 */
public class RateChargeResponse {

    @SerializedName("FcyAmount")
    @Expose
    private String fcyAmount;

    @SerializedName("DRate")
    @Expose
    private String dRate;

    @SerializedName("LocVsSndAmt")
    @Expose
    private String locVsSndAmt;

    public String getFcyAmount() {
        return fcyAmount;
    }

    public String getDRate() {
        return dRate;
    }

    public String getLocVsSndAmt() {
        return locVsSndAmt;
    }
}
