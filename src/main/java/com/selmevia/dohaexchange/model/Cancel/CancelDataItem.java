/*
 * Holds the customer code, reference number and remarks that Gson writes to, or reads from, the
 * JSON keys CustomerCode, Refno and CancelRemarks.
 */
package com.selmevia.dohaexchange.model.Cancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelDataItem {


    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;


    @SerializedName("Refno")
    @Expose
    private String refno;

    /**
     * The Java field name starts with a capital, but Gson uses only the SerializedName key, so
     * renaming the field leaves the JSON unchanged.
     */
    @SerializedName("CancelRemarks")
    @Expose
    private String CancelRemarks;

    /**
     * Gson can build an empty item through this constructor and then fill its fields from JSON.
     */
    public CancelDataItem() {
    }


    public CancelDataItem(String customerCode, String refno, String cancelRemarks) {
        this.customerCode = customerCode;
        this.refno = refno;
        this.CancelRemarks = cancelRemarks;
    }


    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getRefno() {
        return refno;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public String getCancelRemarks() {
        return CancelRemarks;
    }

    public void setCancelRemarks(String cancelRemarks) {
        CancelRemarks = cancelRemarks;
    }
}
