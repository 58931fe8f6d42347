package com.selmevia.dohaexchange.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as the MPIN login reply gives it: the name and the three currencies the
 * customer may send in.
 */
public class LoginResultItem {

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("CurrencyCode1")
    @Expose
    private String currencyCode1;

    @SerializedName("CurrencyCode2")
    @Expose
    private String currencyCode2;

    @SerializedName("CurrencyCode3")
    @Expose
    private String currencyCode3;

    public String getName() {
        return name;
    }

    public String getCurrencyCode1() {
        return currencyCode1;
    }

    public String getCurrencyCode2() {
        return currencyCode2;
    }

    public String getCurrencyCode3() {
        return currencyCode3;
    }
}
