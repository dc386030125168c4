package com.fenvetix.pregbaby.ui.fetaldev.model;

import fl.c_2;

public class FetalDevHotspot {

    @c_2("id")
    public int id;

    @c_2("x")
    public double x;

    @c_2("y")
    public double y;

    @c_2("url")
    public String url;

    /**
     * The same field is read and written directly, through getCaptionText and through
     * setCaptionText.
     */
    @c_2("caption_text")
    public String caption_text;

    public String getCaptionText() {
        return caption_text;
    }

    public void setCaptionText(String caption_text) {
        this.caption_text = caption_text;
    }
}
