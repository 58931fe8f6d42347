/*
 * Wraps one RegisterMobileDataItem under the lowercase JSON key data, so Gson writes
 * {"data":{...}} with the item's non-null fields inside.
 */
package com.selmevia.dohaexchange.model.RegisterMobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterMobileData {

    @SerializedName("data")
    @Expose
    private RegisterMobileDataItem data;

    public RegisterMobileData(RegisterMobileDataItem data) {
        this.data = data;
    }

    public RegisterMobileDataItem getData() {
        return data;
    }

    public void setData(RegisterMobileDataItem data) {
        this.data = data;
    }
}
