package com.fenvetix.pregbaby.util.migration;

/**
 * Micro-model object to hold email notification preferences and last day received an email.
 */
public class NotificationData {
    /** Never send an email. */
    public static final int PREF_NEVER = 0;
    /** Send email daily. */
    public static final int PREF_DAILY = 1;
    /** Send email weekly. */
    public static final int PREF_WEEKLY = 2;
    /** Send email weekly then monthly. */
    public static final int PREF_WEEKLY_THEN_MONTHLY = 3;

    /** The pref. */
    private int preference;
    /** last day email was sent for. */
    private int lastDaySent;

    private int lastCalContainerSent;

    /**
     * Gets the pref.
     *
     * @return the pref
     */
    public int getPreference() {
        // Zero, the field default, equals PREF_NEVER, so JSON with no preference reads as "never".
        return preference;
    }

    /**
     * Sets the pref.
     *
     * @param pref the new pref
     */
    public void setPreference(int pref) {
        // No range check is made, so values outside the PREF_* constants are stored as given.
        this.preference = pref;
    }

    /**
     * Gets the last day sent.
     *
     * @return last day sent
     */
    public int getLastDaySent() {
        return lastDaySent;
    }

    /**
     * Sets the last day sent.
     *
     * @param lastDaySent the last day sent
     */
    public void setLastDaySent(int lastDaySent) {
        this.lastDaySent = lastDaySent;
    }

    public int getLastCalContainerSent() {
        return lastCalContainerSent;
    }

    public void setLastCalContainerSent(int lastCalContainerSent) {
        this.lastCalContainerSent = lastCalContainerSent;
    }
}
