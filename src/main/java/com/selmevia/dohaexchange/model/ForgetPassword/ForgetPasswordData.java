/*
 * Pairs a session ID with a ForgetPasswordDataItem, which Gson writes under the keys SessionID and
 * data.
 */
package com.selmevia.dohaexchange.model.ForgetPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordData {

    /**
     * There is no getter or setter for the session ID, so the constructor is the only place it is
     * set.
     */
    @SerializedName("SessionID")
    @Expose
    private String sessionID;

    @SerializedName("data")
    @Expose
    private ForgetPasswordDataItem data;

    public ForgetPasswordData( String sessionID, ForgetPasswordDataItem data) {
        this.sessionID = sessionID;
        this.data = data;
    }

    public ForgetPasswordDataItem getData() {
        return data;
    }

    public void setData(ForgetPasswordDataItem data) {
        this.data = data;
    }
}
