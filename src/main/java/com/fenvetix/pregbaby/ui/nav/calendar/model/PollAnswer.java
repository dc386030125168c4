/*
 * Serializable poll answer holding display text, response text, sort position, vote count and id,
 * either left empty by the package-private constructor or filled from a Cursor row.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.database.Cursor;

import java.io.Serializable;

public class PollAnswer implements Serializable {
    public String answerText;
    public String responseText;
    public int sortOrder;
    public int voteCount;
    public String answerId;

    PollAnswer()
    {

    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public PollAnswer(Cursor cursor)
    {
        this.answerText = cursor.getString(cursor.getColumnIndex("answerText"));
        this.responseText = cursor.getString(cursor.getColumnIndex("responseText"));
        this.sortOrder = cursor.getInt(cursor.getColumnIndex("sortOrder"));
        // voteCount is read as a string and parsed, so a null or non-numeric column value throws
        // NumberFormatException.
        this.voteCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("voteCount")));
        this.answerId = cursor.getString(cursor.getColumnIndex("answerId"));
    }
}
