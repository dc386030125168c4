/*
 * Serializable record of a member's answer to a poll question, built from the current row of a
 * database Cursor; only answerId is readable from outside, and the other fields stay private.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import android.database.Cursor;

import java.io.Serializable;

public class MemberPollAnswer  implements Serializable  {
    public String answerId;
    private long memberId;
    private String questionId;
    private String isSent;

    public MemberPollAnswer(Cursor cursor) {
        this.memberId = cursor.getLong(cursor.getColumnIndex("memberId"));
        this.questionId = cursor.getString(cursor.getColumnIndex("pollQuestionId"));
        this.answerId = cursor.getString(cursor.getColumnIndex("answerId"));
        this.isSent = cursor.getString(cursor.getColumnIndex("isSentToServer"));

    }
}
