/*
 * Holds a named attribute whose stored comma-separated text is split into an array, with trailing
 * empty entries removed. value is null when the column is null or empty, and an empty array when
 * every part is empty.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public class CardAttribute implements Serializable {

    public final String name;
    public final String[] value;

    @SuppressLint("Range")
    public CardAttribute(Cursor cursor) {
        name = cursor.getString(cursor.getColumnIndex("name"));
        String str = cursor.getString(cursor.getColumnIndex("value"));
        String[] values = null;
        if (str != null && !str.isEmpty()) {
            // Kotlin's split with limit 0 applies no limit, so trailing empty strings are kept
            // here and must be trimmed below. Interior empties such as the middle of "a,,b" stay.
            List parts = new Regex(",").split(str, 0);
            // Drop trailing empty entries of the split
            List kept = EmptyList.INSTANCE;
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (((String) iterator.previous()).length() != 0) {
                        // For "a,b,," the parts are [a, b, "", ""]. The walk stops on b, where
                        // nextIndex() is 1, so the first 2 parts are kept.
                        kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            // If every part is empty, as with ",,", kept is still the empty list, which gives an
            // empty array.
            values = (String[]) kept.toArray(new String[0]);
        }
        value = values;
    }
}
