/*
 * Carries the mobile number, ID number, OTP, MPIN, password and customer code that Gson writes as
 * one JSON object, nested under "data" by ForgetPasswordData. The six-argument constructor fills
 * every key and the three-argument one fills only the identifying ones. Any field not passed in
 * stays null.
 */
package com.selmevia.dohaexchange.model.ForgetPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordDataItem {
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
     * The key is "MPIN" in capitals, unlike the "Mpin" key of ForgetMPinDataItem.
     */
    @SerializedName("MPIN")
    @Expose
    private String mPIN;


    @SerializedName("Password")
    @Expose
    private String password;


    /**
     * This field has no accessors, so its value can only come from a constructor.
     */
    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;

    public ForgetPasswordDataItem(String mobileno, String iDNO, String oTP, String mPIN, String password, String customerCode) {
        this.mobileno = mobileno;
        this.iDNO = iDNO;
        this.oTP = oTP;
        this.mPIN = mPIN;
        this.password = password;
        this.customerCode = customerCode;
    }

    /**
     * Sets the mobile number, ID and customer code only, so OTP, MPIN and password are left null.
     */
    public ForgetPasswordDataItem(String mobileno, String iDNO, String customerCode) {
        this.mobileno = mobileno;
        this.iDNO = iDNO;
        this.customerCode = customerCode;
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
