package com.selmevia.dohaexchange.model.AboutUs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the about reply. The text is comma separated; the screen puts each part on a line.
 */
public class AboutItem {

    @SerializedName("AboutUs")
    @Expose
    private String aboutUs;

    public String getAboutUs() {
        return aboutUs;
    }
}
