/*
 * Holds one article attached to a card: URLs, topic, video ids, body parts, related links, slides
 * and ad info. The Cursor constructor fills only the scalar columns, and every list stays null.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;
import java.util.List;

public class CardArtifact implements Serializable {

    /**
     * Index of the artifact that Card.getArtifactUrl reads.
     */
    public static final int FIRST_ARTIFACT = 0;

    public int id;
    public int section;
    public String baseUrl;
    public String shareUrl;
    public String topic;
    public String subtopic;
    public List<RelatedCardArtifact> relatedArtifacts;
    public List<CardBody> body;
    public List<CardAdInfo> adInfo;
    public String videoId;
    public String jwVideoId;
    public String videoLength;
    public String containsAffiliateLinks;
    public boolean doNotTrack;
    public List<Slide> slides;

    private String title;

    @SuppressWarnings("unused")
    private List<ChildObject> childObjects;

    @SuppressWarnings("unused")
    private List<CardAttribute> attributes;

    @SuppressLint("Range")
    public CardArtifact(Cursor cursor) {
        // The id comes from the artifactId column.
        id = cursor.getInt(cursor.getColumnIndex("artifactId"));
        section = cursor.getInt(cursor.getColumnIndex("section"));
        baseUrl = cursor.getString(cursor.getColumnIndex("baseUrl"));
        shareUrl = cursor.getString(cursor.getColumnIndex("shareUrl"));
        topic = cursor.getString(cursor.getColumnIndex("topic"));
        subtopic = cursor.getString(cursor.getColumnIndex("subtopic"));
        videoId = cursor.getString(cursor.getColumnIndex("videoId"));
        jwVideoId = cursor.getString(cursor.getColumnIndex("jwVideoId"));
        videoLength= cursor.getString(cursor.getColumnIndex("videoLength"));
        // True only when the column stores exactly 1. Zero or any other number gives false.
        doNotTrack = cursor.getInt(cursor.getColumnIndex("doNotTrack")) == 1;
    }

    public CardArtifact() {}
}
