/*
 * Wraps a single account number string that Gson maps to and from the JSON key PayAcntNumber; the
 * implicit default constructor leaves it null.
 */
package com.selmevia.dohaexchange.model.DrawingBank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayAcntNumber {

    @SerializedName("PayAcntNumber")
    @Expose
    private String payAcntNumber;

    public String getPayAcntNumber() {
        return payAcntNumber;
    }

    public void setPayAcntNumber(String payAcntNumber) {
        this.payAcntNumber = payAcntNumber;
    }

}
