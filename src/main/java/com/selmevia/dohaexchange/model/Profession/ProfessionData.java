/*
 * Pairs a Gson-mapped payload under Data with status, ID, customer, file type, message, session
 * and language fields. No getters or setters exist, so Gson reflection is the only way to reach
 * these fields. The second constructor sets data alone and leaves the rest null.
 */
package com.selmevia.dohaexchange.model.Profession;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfessionData {

    @SerializedName("Status")
    @Expose
    private Boolean status;

    @SerializedName("Data")
    @Expose
    private ProfessionDataItem data;

    public ProfessionData(){}

    public ProfessionData(ProfessionDataItem data) {
        this.data = data;
    }


    @SerializedName("IdType")
    @Expose
    private String idType;

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;

    @SerializedName("FileType")
    @Expose
    private String fileType;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("SessionID")
    @Expose
    private String sessionID;

    @SerializedName("Langcode")
    @Expose
    private String langcode;
}
