/*
 * Base record for tool entries, holding the owner, child, timestamps, authentication state, and
 * deletion and sync flags. Subclasses build it from a database Cursor row, from explicit values,
 * or empty and fill it through setters. Java serialization carries every field except the numeric
 * member id and the sync flag.
 */
package com.fenvetix.pregbaby.api.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.io.Serializable;

public class ToolRecord implements Serializable {
    /**
     * Transient, so it is dropped when the record is serialized and has to be set again through
     * setBcMemberId.
     */
    protected transient long bcMemberId;

    private String memberId;
    private long childId;
    private long createdAt;
    private long updatedAt;
    /**
     * This default applies only to the no-argument constructor; the other two constructors
     * overwrite it.
     */
    private String authenticationState = "recognized";
    private boolean deleted;
    private transient boolean synced;
    private String identifier;


    /**
     * Reads columns by name from the cursor's current row; the Range suppression hides the lint
     * warning that getColumnIndex may return -1. The deleted and synced columns are text where any
     * casing of "true" means true, so both must hold non-null text.
     */
    @SuppressLint("Range") protected ToolRecord(Cursor cursor) {
        identifier = cursor.getString(cursor.getColumnIndex("UUID"));
        memberId = cursor.getString(cursor.getColumnIndex("globalId"));
        childId = cursor.getLong(cursor.getColumnIndex("childId"));
        createdAt = cursor.getLong(cursor.getColumnIndex("createdAt"));
        updatedAt = cursor.getLong(cursor.getColumnIndex("updatedAt"));
        deleted = cursor.getString(cursor.getColumnIndex("deleted")).equalsIgnoreCase("true");
        synced = cursor.getString(cursor.getColumnIndex("synced")).equalsIgnoreCase("true");
        authenticationState = cursor.getString(cursor.getColumnIndex("authenticationState"));
    }

    protected ToolRecord(){}

    /**
     * The last argument sets the transient synced flag, which serialization does not keep.
     */
    protected ToolRecord(String identifier, String memberId, long childId, long createdAt, long updatedAt, String authenticationState, boolean deleted, boolean sync) {
        this.identifier = identifier;
        this.memberId = memberId;
        this.childId = childId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.authenticationState = authenticationState;
        this.deleted = deleted;
        this.synced = sync;
    }

    public String getAuthenticationState() {
        return authenticationState;
    }

    public long getChildId() {
        return childId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMemberId() {
        return memberId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setBcMemberId(long bcMemberId) {
        this.bcMemberId = bcMemberId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setSynced(boolean sync) {
        this.synced = sync;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
