/*
 * Plain Gson model for one hotspot: an id, x and y position values, a url and caption text, with a
 * getter and a setter for the caption.
 */
package com.fenvetix.pregbaby.ui.fetaldev.model;

import com.google.gson.annotations.SerializedName;

public class FetalDevHotspot {

    @SerializedName("id")
    public int id;

    @SerializedName("x")
    public double x;

    @SerializedName("y")
    public double y;

    @SerializedName("url")
    public String url;

    @SerializedName("caption_text")
    public String caption_text;

    public String getCaptionText() {
        return caption_text;
    }

    public void setCaptionText(String caption_text) {
        this.caption_text = caption_text;
    }
}
