/*
 * Kinds of media stream: live, DVR, video on demand, ads or unknown.
 */
package unnamed;

public enum StreamType {
    LIVE,
    DVR,
    VOD,
    ADS,
    UNKNOWN
}
