/*
 * Holds one body part, a type and its value, read by column name from a database row. Both fields
 * are final.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;

public class CardBody implements Serializable {

    public final String type;
    public final String value;

    @SuppressLint("Range")
    public CardBody(Cursor cursor) {
        type = cursor.getString(cursor.getColumnIndex("type"));
        value = cursor.getString(cursor.getColumnIndex("value"));
    }
}
