/*
 * Holds one feed of cards and stages plus a response code. Both lists start empty rather than
 * null, so callers can add to them or iterate over them at once. The string constants give the
 * known card type names.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class WeeklyCalendarFeedModel implements Serializable {

    public static final String CARD_TYPE_STANDARD = "standard";
    public static final String CARD_TYPE_TOOL = "tool";
    public static final String CARD_TYPE_VIDEO = "video";
    public static final String CARD_TYPE_SLIDE_SHOW = "slideShow";
    public static final String CARD_TYPE_PRODUCT_SLIDE_SHOW = "weeklySlideShow";
    public static final String CARD_TYPE_FETAL_DEV = "fetalDev";
    public static final String CARD_TYPE_POLL = "poll";

    public ArrayList<Card> cards = new ArrayList<>();
    public ArrayList<Stage> stages = new ArrayList<>();

    public int awsResponseCode;
}
