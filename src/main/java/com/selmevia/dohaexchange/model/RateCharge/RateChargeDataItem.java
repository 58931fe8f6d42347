package com.selmevia.dohaexchange.model.RateCharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One rate request. Mode "L" sends the amount in the local currency (QAR), mode "F" in the
 * beneficiary's currency.
 */
public class RateChargeDataItem {

    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;

    @SerializedName("ServNO")
    @Expose
    private String servNO;

    @SerializedName("Mode")
    @Expose
    private String mode;

    @SerializedName("Amount")
    @Expose
    private String amount;

    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;

    public RateChargeDataItem(String customerCode, String servNO, String mode, String amount, String currencyCode) {
        this.customerCode = customerCode;
        this.servNO = servNO;
        this.mode = mode;
        this.amount = amount;
        this.currencyCode = currencyCode;
    }
}
