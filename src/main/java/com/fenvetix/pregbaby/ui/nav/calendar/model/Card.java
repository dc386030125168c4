/*
 * Holds one content card, which is filled from a database row by the Cursor constructor, copied
 * from another card by initFrom, or built by assigning its public fields. getArtifactUrl joins the
 * base and share URLs of the first artifact, and Serializable lets a card be passed whole.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;
import java.util.List;

public class Card implements Serializable {

    public String id;
    public String stageMappingId;
    public String type;
    public String category;
    public String title;
    public String imageUrl;
    public String teaser;
    public int sortOrder;
    public int week;
    public String csw;
    public String targetUrl;
    public List<CardArtifact> artifactData;
    public String[] cohorts;
    public boolean isToday;
    public boolean isCardBookmarked;
    /** Row layout in the daily reads list: 0 is the top card, any other value a regular card. */
    public int dailyReadCardType;

    /**
     * Silences the lint check that getColumnIndex may return -1 for a missing column.
     */
    @SuppressLint("Range")
    public Card(Cursor cursor, String csw) {
        this.csw = csw;
        this.id = cursor.getString(cursor.getColumnIndex("cardId"));
        this.stageMappingId = cursor.getString(cursor.getColumnIndex("stageMappingId"));
        this.type = cursor.getString(cursor.getColumnIndex("type"));
        this.category = cursor.getString(cursor.getColumnIndex("category"));
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        this.imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
        this.teaser = cursor.getString(cursor.getColumnIndex("teaser"));
        this.targetUrl = cursor.getString(cursor.getColumnIndex("targetUrl"));
        this.sortOrder = cursor.getInt(cursor.getColumnIndex("sortOrder"));
    }

    public final String getArtifactUrl() {
        // Returns an empty string for a null or empty list. Otherwise it concatenates the first
        // artifact's baseUrl and shareUrl, so "a/" and "b" give "a/b".
        return artifactData == null || artifactData.isEmpty() ?
                "" :
                artifactData.get(CardArtifact.FIRST_ARTIFACT).baseUrl + artifactData.get(CardArtifact.FIRST_ARTIFACT).shareUrl;
    }

    public Card() {}

    /** Takes every field of [other], so this card stands for the same content. */
    public void initFrom(Card other) {
        this.id = other.id;
        this.stageMappingId = other.stageMappingId;
        this.type = other.type;
        this.category = other.category;
        this.title = other.title;
        this.imageUrl = other.imageUrl;
        this.teaser = other.teaser;
        this.sortOrder = other.sortOrder;
        this.week = other.week;
        this.csw = other.csw;
        this.targetUrl = other.targetUrl;
        // The list and the array are shared rather than copied, so a change to their elements
        // shows in both cards.
        this.artifactData = other.artifactData;
        this.cohorts = other.cohorts;
        this.isToday = other.isToday;
        this.isCardBookmarked = other.isCardBookmarked;
        this.dailyReadCardType = other.dailyReadCardType;
    }
}
