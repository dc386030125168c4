/*
 * Lists the four reasons an ad close can be reported with.
 */
package unnamed;

public enum AdCloseReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
