/*
 * Carries the fields for the mobile registration, OTP and MPIN requests that Gson writes inside a
 * data wrapper. Each constructor fills a different subset and leaves the rest null. Several
 * constructors take only Strings, in differing orders, so the argument position, not the variable
 * name, decides which field gets each value. MobileNo and Mobileno are separate keys backed by
 * separate fields.
 */
package com.selmevia.dohaexchange.model.RegisterMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterMobileDataItem {


    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;

    @SerializedName("DeviceID")
    @Expose
    private String deviceID;

    @SerializedName("DeviceType")
    @Expose
    private String deviceType;

    @SerializedName("IDNO")
    @Expose
    private String idNo;
    @SerializedName("Module")
    @Expose
    private String module;

    @SerializedName("OTP")
    @Expose
    private String otp;


    @SerializedName("MPIN")
    @Expose
    private String mPIN;

    /**
     * Separate from mobileNo despite the similar key; only the two-argument constructor sets it,
     * and it has no getter or setter.
     */
    @SerializedName("Mobileno")
    @Expose
    private String mobileNoMPin;


    /**
     * Set only by the five-string constructor and never readable back, since there is no getter.
     */
    @SerializedName("Password")
    @Expose
    private String password;

    public RegisterMobileDataItem(String mobileNo, String idNo, String deviceType, String deviceID) {
        this.mobileNo = mobileNo;
        this.deviceType = deviceType;
        this.deviceID = deviceID;
        this.idNo = idNo;
    }

    public RegisterMobileDataItem(String mobileNo, String idNo, String deviceType, String deviceID, String module, String otp) {
        this.mobileNo = mobileNo;
        this.deviceType = deviceType;
        this.deviceID = deviceID;
        this.idNo = idNo;
        this.module = module;
        this.otp = otp;
    }

    /**
     * Takes deviceID before idNo, the reverse of the four-argument form, so arguments copied
     * between the two store the ID number as the device ID.
     */
    public RegisterMobileDataItem(String mobileNo, String deviceID, String idNo, String mPIN, String password) {
        this.mobileNo = mobileNo;
        this.deviceID = deviceID;
        this.idNo = idNo;
        this.mPIN = mPIN;
        this.password = password;
    }

    /**
     * The OTP is taken as text, so a code entered as 004512 is sent as "004512". A String there
     * selects the five-string constructor above, so pass the field's text (an Editable) as it is.
     */
    public RegisterMobileDataItem(String mobileNo, String idNo, CharSequence otp, String module, String mPIN) {
        this.mobileNo = mobileNo;
        this.idNo = idNo;
        // String.valueOf turns the sequence's current text into a fixed String; a null sequence
        // becomes the four-letter text "null" rather than a null field.
        this.otp = String.valueOf(otp);
        this.module = module;
        this.mPIN = mPIN;

    }


    public RegisterMobileDataItem(String mobileNoMPin, String idNo) {
        this.mobileNoMPin = mobileNoMPin;
        this.idNo = idNo;

    }


    /**
     * Argument order is mobile number, MPIN, device ID, so the second and third parameters do not
     * follow the field order.
     */
    public RegisterMobileDataItem(String mobileNo,String mPIN,String deviceID) {
        this.mobileNo = mobileNo;
        this.deviceID = deviceID;
        this.mPIN = mPIN;

    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getmPIN() {
        return mPIN;
    }

    public void setmPIN(String mPIN) {
        this.mPIN = mPIN;
    }
}
