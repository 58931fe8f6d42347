/*
 * Wraps one ForgetMPinDataItem under the lower-case JSON key "data". There is no no-argument
 * constructor, so the wrapper is always built with an item passed in.
 */
package com.selmevia.dohaexchange.model.ForgetMPin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetMpinData {



    @SerializedName("data")
    @Expose
    private ForgetMPinDataItem data;


    public ForgetMpinData(ForgetMPinDataItem data) {
        this.data = data;
    }

    public ForgetMPinDataItem getData() {
        return data;
    }

    public void setData(ForgetMPinDataItem data) {
        this.data = data;
    }
}
