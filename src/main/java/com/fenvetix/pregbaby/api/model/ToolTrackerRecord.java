/*
 * A tool record carrying one biometric entry: a type, a numeric value and an entry date, on top of
 * the shared fields from ToolRecord. It is built empty for setters, from explicit values, or from
 * a Cursor row.
 */
package com.fenvetix.pregbaby.api.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

public class ToolTrackerRecord extends ToolRecord {

    public ToolTrackerRecord(){}

    /**
     * zValue is stored as value; the identity, timestamp and flag arguments pass straight to
     * ToolRecord.
     */
    public ToolTrackerRecord(String identifier, String memberId, long childId, String type, double zValue, String date, long createdAt, long updatedAt, String authenticationState, boolean deleted, boolean sync) {
        super(identifier, memberId, childId, createdAt, updatedAt, authenticationState, deleted, sync);
        biometricType = type;
        value = zValue;
        entryDate = date;
    }

    /**
     * The parent reads the shared columns first; this constructor then reads the type, value and
     * date columns from the same row.
     */
    @SuppressLint("Range") public ToolTrackerRecord(Cursor cursor) {
        super(cursor);
        biometricType = cursor.getString(cursor.getColumnIndex("type"));
        value = cursor.getDouble(cursor.getColumnIndex("value"));
        entryDate = cursor.getString(cursor.getColumnIndex("date"));
    }

    private String biometricType;
    private String entryDate;
    private double value;

    public void setBiometricType(String biometricType) {
        this.biometricType = biometricType;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getBiometricType() {
        return this.biometricType;
    }

    public String getEntryDate() {
        return this.entryDate;
    }

    public double getValue() {
        return this.value;
    }
}
