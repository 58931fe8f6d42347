/*
 * Models the registration reply that Gson parses. It uses the same keys as the login result but
 * different types: Response and SessionID are Object, while CustomerCode is a String. Absent keys
 * leave fields null, and the two KYC values have getters only, so deserialization alone sets them.
 */
package com.selmevia.dohaexchange.model.RegisterMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegMobileResult {

    @SerializedName("Response")
    @Expose
    private Object response;

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    @SerializedName("Message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @SerializedName("SessionID")
    @Expose
    private Object sessionID;

    public Object getSessionID() {
        return sessionID;
    }

    public void setSessionID(Object sessionID) {
        this.sessionID = sessionID;
    }

    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    @SerializedName("OTP")
    @Expose
    private Object oTP;

    public Object getOTP() {
        return oTP;
    }

    public void setOTP(Object oTP) {
        this.oTP = oTP;
    }


    @SerializedName("Custcode")
    @Expose
    private Object custcode;

    public Object getCustcode() {
        return custcode;
    }

    public void setCustcode(Object custcode) {
        this.custcode = custcode;
    }

    @SerializedName("CellNo")
    @Expose
    private Object cellNo;

    public Object getCellNo() {
        return cellNo;
    }

    public void setCellNo(Object cellNo) {
        this.cellNo = cellNo;
    }

    @SerializedName("Flag")
    @Expose
    private Object flag;

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    @SerializedName("isKYCEnabled")
    @Expose
    private String isKYCEnabled;

    @SerializedName("isKYCComplete")
    @Expose
    private String isKYCComplete;

    public String getIsKYCEnabled() {
        return isKYCEnabled;
    }

    public String getIsKYCComplete() {
        return isKYCComplete;
    }

}
