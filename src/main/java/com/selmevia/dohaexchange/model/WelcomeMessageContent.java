/*
 * Models one entry of a welcome reply, made up of a Message plus DailyLimit, Weaklyimit,
 * MonthlyLimit and YearlyLimit values, each read by Gson from the JSON key shown in the sample
 * above. Every limit is kept as a String, so no number parsing happens here.
 */
package com.selmevia.dohaexchange.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
{
    "Message": "string",
    "DailyLimit": "string",
    "Weaklyimit": "string",
    "MonthlyLimit": "string",
    "YearlyLimit": "string"
}
 */

public class WelcomeMessageContent {

    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("DailyLimit")
    @Expose
    private String DailyLimit;

    /**
     * The key must match the JSON spelling exactly. Renaming the Java field is harmless, but
     * changing this string would leave the value null after parsing.
     */
    @SerializedName("Weaklyimit")
    @Expose
    private String Weaklyimit;

    @SerializedName("MonthlyLimit")
    @Expose
    private String MonthlyLimit;

    @SerializedName("YearlyLimit")
    @Expose
    private String YearlyLimit;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDailyLimit() {
        return DailyLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        DailyLimit = dailyLimit;
    }

    public String getWeaklyimit() {
        return Weaklyimit;
    }

    public void setWeaklyimit(String weaklyimit) {
        Weaklyimit = weaklyimit;
    }

    public String getMonthlyLimit() {
        return MonthlyLimit;
    }

    public void setMonthlyLimit(String monthlyLimit) {
        MonthlyLimit = monthlyLimit;
    }

    public String getYearlyLimit() {
        return YearlyLimit;
    }

    public void setYearlyLimit(String yearlyLimit) {
        YearlyLimit = yearlyLimit;
    }

    @Override
    public String toString() {
        // Each value is quoted, and a null prints as the text null. For example, if only Message
        // is set to "Hi", the result is Message='Hi', DailyLimit='null' and so on.
        return "WelcomeMessageContent{" +
                "Message='" + Message + '\'' +
                ", DailyLimit='" + DailyLimit + '\'' +
                ", Weaklyimit='" + Weaklyimit + '\'' +
                ", MonthlyLimit='" + MonthlyLimit + '\'' +
                ", YearlyLimit='" + YearlyLimit + '\'' +
                '}';
    }
}
