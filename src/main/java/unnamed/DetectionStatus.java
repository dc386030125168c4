/*
 * Two-valued status: either not detected or unknown.
 */
package unnamed;

public enum DetectionStatus {
    NOT_DETECTED,
    UNKNOWN,
}
