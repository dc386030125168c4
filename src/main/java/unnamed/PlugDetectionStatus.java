package unnamed;

/**
 * The third ad measurement SDK's HDMI audio plug detection state (MeasurementBroadcastReceiver's
 * type 3 keeps it in StatusHolder): two states, as the other SDKs' DetectionStatus; UNKNOWN is its
 * own value and is not folded into NOT_DETECTED.
 */
public enum PlugDetectionStatus {
    NOT_DETECTED,
    UNKNOWN,
}
