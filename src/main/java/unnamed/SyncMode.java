/*
 * Sync modes whose string values match their constants' names exactly.
 */
package unnamed;

public enum SyncMode {
    BASE("BASE"),
    REALTIME("REALTIME");

    private final String value;

    SyncMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
