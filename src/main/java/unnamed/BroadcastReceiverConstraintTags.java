/*
 * Holds one log tag, made once by WorkLogger.createLogTag.
 */
package unnamed;

public abstract class BroadcastReceiverConstraintTags {
    public static final String TAG;

    static {
        String s = WorkLogger.createLogTag("BrdcstRcvrCnstrntTrckr");
        TAG = s;
    }
}
