/*
 * Gson model for one week's fetal development entry: a week number, a caption id, and two
 * FetalDevBabyBody image-and-hotspot sets exposed as body and baby.
 */
package com.fenvetix.pregbaby.ui.fetaldev.model;

import com.google.gson.annotations.SerializedName;

public class FetalDevModel {

    @SerializedName("week")
    private int week;

    @SerializedName("captionId")
    private String captionId;

    @SerializedName("body")
    private FetalDevBabyBody body;

    @SerializedName("baby")
    private FetalDevBabyBody baby;

    public FetalDevBabyBody getBaby() {
        return baby;
    }

    public FetalDevBabyBody getBody() {
        return body;
    }
}
