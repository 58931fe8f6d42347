/*
 * Models a login reply parsed by Gson: a list of result items under Response, plus status text, a
 * session ID, KYC values and several loosely typed fields. Each field maps to the JSON key in its
 * @SerializedName, so renaming a field keeps parsing intact but changing a key breaks it. A key
 * absent from the reply leaves its field null, so callers must check what each getter returns.
 */
package com.selmevia.dohaexchange.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResultList {

    @SerializedName("Response")
    @Expose
    private List<LoginResultItem> response = null;

    public List<LoginResultItem> getResponse() {
        return response;
    }

    public void setResponse(List<LoginResultItem> response) {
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
    private String sessionID;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public Object getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Object customerCode) {
        this.customerCode = customerCode;
    }

    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a string becomes a
     * String, a number such as 12345 becomes the Double 12345.0, and an object becomes a map; cast
     * only after an instanceof check.
     */
    @SerializedName("CustomerCode")
    @Expose
    private Object customerCode;

    public Object getoTP() {
        return oTP;
    }

    public void setoTP(Object oTP) {
        this.oTP = oTP;
    }

    /**
     * Typed Object like customerCode, so the getter may return a String, a Double, a map or null
     * depending on the reply.
     */
    @SerializedName("OTP")
    @Expose
    private Object oTP;

    public Object getCustcode() {
        return custcode;
    }

    public void setCustcode(Object custcode) {
        this.custcode = custcode;
    }

    @SerializedName("Custcode")
    @Expose
    private Object custcode;


    public Object getCellNo() {
        return cellNo;
    }

    public void setCellNo(Object cellNo) {
        this.cellNo = cellNo;
    }

    @SerializedName("CellNo")
    @Expose

    private Object cellNo;

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    @SerializedName("Flag")
    @Expose

    private Object flag;

    /**
     * Read as raw text with no setter, so only deserialization fills it and callers get the
     * server's string unchanged rather than a boolean.
     */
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
