/*
 * Carries the mobile number, ID number, OTP, Mpin and password that Gson turns into a JSON object,
 * which ForgetMpinData nests under its "data" key. Which keys get values depends on the
 * constructor used, and any field it does not set stays null.
 */
package com.selmevia.dohaexchange.model.ForgetMPin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetMPinDataItem {


    @SerializedName("Mobileno")
    @Expose
    private String mobileno;

    @SerializedName("IDNO")
    @Expose
    private String iDNO;

    @SerializedName("OTP")
    @Expose
    private String oTP;

    /**
     * The key here is "Mpin", not the "MPIN" used by ForgetPasswordDataItem, so the two items do
     * not produce the same JSON for the same value.
     */
    @SerializedName("Mpin")
    @Expose
    private String mPIN;


    @SerializedName("Password")
    @Expose
    private String password;


    @SerializedName("Module")
    @Expose
    private String module;

    /**
     * JSON keys are case-sensitive, so "MobileNo" here and "Mobileno" above are two separate keys.
     */
    @SerializedName("MobileNo")
    @Expose
    private String mobilenoSetPin;

    public ForgetMPinDataItem(String mobileno, String iDNO, String oTP, String mPIN, String password) {
        this.mobileno = mobileno;
        this.iDNO = iDNO;
        this.oTP = oTP;
        this.mPIN = mPIN;
        this.password = password;
    }

    /**
     * Sets only the mobile number and ID, so OTP, Mpin and Password stay null.
     */
    public ForgetMPinDataItem(String mobileno, String iDNO) {
        this.mobileno = mobileno;
        this.iDNO = iDNO;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getIDNO() {
        return iDNO;
    }

    public void setIDNO(String iDNO) {
        this.iDNO = iDNO;
    }


    public String getOTP() {
        return oTP;
    }

    public void setOTP(String oTP) {
        this.oTP = oTP;
    }


    public String getMPIN() {
        return mPIN;
    }

    public void setMPIN(String mPIN) {
        this.mPIN = mPIN;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
