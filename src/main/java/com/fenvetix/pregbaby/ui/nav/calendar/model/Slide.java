package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;

/**
 * One product slide of a slide-show card, read from a "slides" row. The carousel also inserts
 * placeholder slides that carry only a type (1 for its header, 2 for an ad slot); rows read from
 * the database have type 0.
 */
public class Slide implements Serializable {

    public int type;
    public String cardId;
    public int artifactId;
    public int sortOrder;
    public String title;
    public String imageUrl;
    public String body;
    public String category;
    public String imageAltText;
    public String retailerText;
    public String priceText;
    public String buyLinkUrl;
    public String registryLinkUrl;
    public String imagePhotoCredit;

    public Slide() {}

    public Slide(int type) {
        this.type = type;
    }

    /**
     * Every column of the slides table must be in the cursor.
     */
    @SuppressLint("Range")
    public Slide(Cursor cursor) {
        cardId = cursor.getString(cursor.getColumnIndex("cardId"));
        artifactId = cursor.getInt(cursor.getColumnIndex("artifactId"));
        sortOrder = cursor.getInt(cursor.getColumnIndex("sortOrder"));
        title = cursor.getString(cursor.getColumnIndex("title"));
        imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
        body = cursor.getString(cursor.getColumnIndex("body"));
        category = cursor.getString(cursor.getColumnIndex("category"));
        imageAltText = cursor.getString(cursor.getColumnIndex("imageAltText"));
        retailerText = cursor.getString(cursor.getColumnIndex("retailerText"));
        priceText = cursor.getString(cursor.getColumnIndex("priceText"));
        buyLinkUrl = cursor.getString(cursor.getColumnIndex("buyLinkUrl"));
        registryLinkUrl = cursor.getString(cursor.getColumnIndex("registryLinkUrl"));
        imagePhotoCredit = cursor.getString(cursor.getColumnIndex("imagePhotoCredit"));
    }
}
