/*
 * Holds one hotspot of a fetal development week as filled from JSON: image URL, position, index,
 * and the resource names of its caption and title.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.content.Context;

public class FetalDevHotspot {

    private String captionId;

    private String url;

    private String description;

    private String titleId;

    private double x;

    private double y;

    private int id;

    public String getImageUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getTitleId() {
        return titleId;
    }

    public int getIndex() {
        return id;
    }

    public void updateStrings(Context ctxt)
    {
       // Resolves captionId as a string resource name in the com.fenvetix.pregnancytracker
       // package. If the name is not found, getIdentifier returns 0 and getString then throws.
       description  = ctxt.getString(ctxt.getResources().getIdentifier(captionId, "string", "com.fenvetix.pregnancytracker"));
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

}
