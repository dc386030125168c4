/*
 * Holds two strings that Gson maps from the sticker_label and sticker_url JSON keys.
 */
package com.fenvetix.pregbaby.ui.widget;

import com.google.gson.annotations.SerializedName;

public class Sticker {
    @SerializedName("sticker_label")
    public String label;
    @SerializedName("sticker_url")
    public String url;
}
