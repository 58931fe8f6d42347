/*
 * Holds one alert entry that Gson reads from JSON, mapping the keys AlertMsgCode and AlertMessage
 * onto the two fields; with no setters, only deserialization fills them.
 */
package com.selmevia.dohaexchange.model.KycMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KycMessageItem {

    @SerializedName("AlertMsgCode")
    @Expose
    private String alertMsgCode;
    @SerializedName("AlertMessage")
    @Expose
    private String AlertMessage;

    public String getAlertMsgCode() {
        return alertMsgCode;
    }


    public String getAlertMessage() {
        return AlertMessage;
    }

}
