/*
 * Models the full welcome reply: a Response array of WelcomeMessageContent entries plus status
 * strings such as Message, StatusCode, SessionID and ErrorCode. Gson fills each field from the
 * JSON key named in its SerializedName, so the capitalised Java names matter only inside the
 * class. Unlike the result classes that type fields as Object, every scalar here is a String.
 * Callers read the entries through getResponse and the status values through the matching getters.
 */
package com.selmevia.dohaexchange.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WelcomeMessageResponse {

    /*
    {
        "Response": [
        {
            "Message": "string",
            "DailyLimit": "string",
            "Weaklyimit": "string",
            "MonthlyLimit": "string",
            "YearlyLimit": "string"
        }
        ],
        "Message": "string",
        "StatusCode": "string",
        "SessionID": "string",
        "CustomerCode": "string",
        "OTP": "string",
        "Custcode": "string",
        "CellNo": "string",
        "Flag": "string",
        "ErrorCode": "string"
    }
    */

    @SerializedName("Response")
    @Expose
    private List<WelcomeMessageContent> Response;

    @SerializedName("Message")
    @Expose
    private String Message;

    /**
     * The field is a String, so a numeric status in the JSON arrives as its text, for example 200
     * as "200".
     */
    @SerializedName("StatusCode")
    @Expose
    private String StatusCode;

    @SerializedName("SessionID")
    @Expose
    private String SessionID;


    @SerializedName("CustomerCode")
    @Expose
    private String CustomerCode;

    @SerializedName("OTP")
    @Expose
    private String OTP;

    @SerializedName("Custcode")
    @Expose
    private String Custcode;

    @SerializedName("CellNo")
    @Expose
    private String CellNo;

    @SerializedName("Flag")
    @Expose
    private String Flag;

    @SerializedName("ErrorCode")
    @Expose
    private String ErrorCode;

    /**
     * Gson reads each array element using WelcomeMessageContent's own key mapping. If Response is
     * missing or null, this returns null rather than an empty list, so callers must check before
     * iterating.
     */
    public List<WelcomeMessageContent> getResponse() {
        return Response;
    }

    public void setResponse(List<WelcomeMessageContent> response) {
        Response = response;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        // The parameter has the same name as the field, so "this." is needed here. Without it, the
        // assignment would only write the parameter back to itself.
        this.OTP = OTP;
    }

    public String getCustcode() {
        return Custcode;
    }

    public void setCustcode(String custcode) {
        Custcode = custcode;
    }

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    @Override
    public String toString() {
        // Response is printed unquoted through the list's toString, which calls each
        // WelcomeMessageContent.toString and gives, for example,
        // Response=[WelcomeMessageContent{Message='Hi', ...}]. A null list prints as
        // Response=null.
        return "WelcomeMessageResponse{" +
                "Response=" + Response +
                ", Message='" + Message + '\'' +
                ", StatusCode='" + StatusCode + '\'' +
                ", SessionID='" + SessionID + '\'' +
                ", CustomerCode='" + CustomerCode + '\'' +
                ", OTP='" + OTP + '\'' +
                ", Custcode='" + Custcode + '\'' +
                ", CellNo='" + CellNo + '\'' +
                ", Flag='" + Flag + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                '}';
    }

}
