package com.fenvetix.pregbaby.persistence;

import com.fenvetix.authentication.model.BCMember;

/**
 * The stored user preferences that the member model, the app lifecycle, the growth tools and the
 * tool sync read and write. {@link Datastore} is the store behind it.
 */
public interface PreferencesStore {

    /** The id of the child the app shows (the active child), or -1 when none is set. */
    long getPrimaryChildId();

    void setPrimaryChildId(long childId);

    /** The id of the child next in line after the primary one, or -1 when none is set. */
    long getSecondaryChildId();

    void setSecondaryChildId(long childId);

    /** Keeps the signed-in member as its JSON object. */
    void saveMember(BCMember member);

    /** Whether the app is in the background (no activity started). */
    void setInBackground(boolean inBackground);

    /** How many times the app went to the background. */
    int getStopCount();

    void setStopCount(int stopCount);

    boolean isHeadMetric(long childId);

    void setHeadMetric(long childId, boolean metric);

    boolean isHeightMetric(long childId);

    void setHeightMetric(long childId, boolean metric);

    boolean isWeightMetric(long childId);

    void setWeightMetric(long childId, boolean metric);

    /** The time of the last sync of this tool's data for this id, or 0 before the first. */
    long getToolSyncTime(String toolName, String globalId);

    void setToolSyncTime(String toolName, String globalId, long time);

    /** A weight recognized for the child and not yet recorded as a growth entry; 0 when none. */
    float getRecognizedWeight(long childId);

    void clearRecognizedWeight(long childId);

    /** A height recognized for the child and not yet recorded as a growth entry; 0 when none. */
    float getRecognizedHeight(long childId);

    void clearRecognizedHeight(long childId);

    /** Whether a recognized weight or height waits to be recorded for the child. */
    boolean hasRecognizedMeasurements(long childId);

    /** Notes that the child's recognized measurements were looked at and recorded. */
    void markRecognitionChecked(long childId);
}
