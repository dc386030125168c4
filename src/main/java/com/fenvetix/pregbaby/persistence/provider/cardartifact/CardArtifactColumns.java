/*
 * Names the card_artifact table, its content URI and its column names as constants, so that cursor
 * reads and selection filters use the same strings.
 */
package com.fenvetix.pregbaby.persistence.provider.cardartifact;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Cards table snapshot
 */
public class CardArtifactColumns implements BaseColumns {
    public static final String TABLE_NAME = "card_artifact";
    public static final Uri CONTENT_URI = Uri.parse("content://com.fenvetix.pregbaby.calendar.provider/" + TABLE_NAME);
 
    /**
     * Hides BaseColumns._ID with the same value.
     */
    public static final String _ID = "_id";
    public static final String CARDID = "cardId";
    public static final String ARTIFACTID = "artifactId";
    public static final String TOPIC = "topic";
    public static final String SUBTOPIC = "subtopic";
    public static final String SECTION = "section";
    public static final String SHAREURL = "shareUrl";
    public static final String VIDEOID = "videoId";
    public static final String VIDEOLENGTH = "videoLength";
    public static final String BASEURL = "baseUrl";
    public static final String DO_NOT_TRACK = "doNotTrack";
    public static final String JW_VIDEO_ID = "jwVideoId";

    public static final String CONTAIN_AFFILIATE_LINKS = "containsAffiliateLinks";

    /**
     * Qualified with the table name, giving card_artifact._id, so that ordering stays unambiguous
     * when another table with an _id column is joined in.
     */
    public static final String DEFAULT_ORDER = TABLE_NAME + "." +_ID;
}
