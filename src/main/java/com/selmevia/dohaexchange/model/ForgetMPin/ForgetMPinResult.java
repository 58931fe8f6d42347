/*
 * Receives the server's reply as Gson fills it from JSON, with Message and StatusCode as strings
 * and every other key as an untyped Object. The class has only getters and setters, so any status
 * check or casting happens in the callers.
 */
package com.selmevia.dohaexchange.model.ForgetMPin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetMPinResult {

    /**
     * Because the field is declared as Object, Gson picks the runtime type from the JSON itself:
     * an object becomes a map, an array a list, and a number a Double, so 5 arrives as 5.0.
     * Callers must check the type before casting.
     */
    @SerializedName("Response")
    @Expose

    private Object response;

    @SerializedName("Message")
    @Expose

    private String message;

    /**
     * A JSON number here is still read into the String as its text, so 200 gives "200".
     */
    @SerializedName("StatusCode")
    @Expose

    private String statusCode;

    @SerializedName("SessionID")
    @Expose

    private Object sessionID;

    @SerializedName("CustomerCode")
    @Expose
    private Object customerCode;

    /**
     * As with the other Object fields, a quoted value arrives as a String while an unquoted number
     * arrives as a Double.
     */
    @SerializedName("OTP")
    @Expose

    private Object oTP;

    @SerializedName("Custcode")
    @Expose

    private Object custcode;

    @SerializedName("CellNo")
    @Expose

    private Object cellNo;

    @SerializedName("Flag")
    @Expose
    private Object flag;

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public Object getSessionID() {
        return sessionID;
    }

    public void setSessionID(Object sessionID) {
        this.sessionID = sessionID;
    }

    public Object getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(Object customerCode) {
        this.customerCode = customerCode;
    }

    public Object getOTP() {
        return oTP;
    }

    public void setOTP(Object oTP) {
        this.oTP = oTP;
    }

    public Object getCustcode() {
        return custcode;
    }

    public void setCustcode(Object custcode) {
        this.custcode = custcode;
    }

    public Object getCellNo() {
        return cellNo;
    }

    public void setCellNo(Object cellNo) {
        this.cellNo = cellNo;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }
}
