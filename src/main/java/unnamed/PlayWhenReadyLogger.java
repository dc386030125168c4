/*
 * Builds a log line lazily for a play-when-ready change, adding a readable name for the reason
 * code.
 */
package unnamed;


import kotlin.jvm.functions.Function0;

public final class PlayWhenReadyLogger implements Function0 {
    public final boolean playWhenReady;
    public final int reason;

    public PlayWhenReadyLogger(int i, boolean z) {
        this.reason = i;
        this.playWhenReady = z;
    }

    @Override
    public final Object invoke() {
        // Reason 1 keeps USER_REQUEST, 2 to 5 map to their own names, and anything else, 0
        // included, gives UNKNOWN. For example, (3, true) yields "onPlayWhenReadyChanged: true,
        // BECOMING_NOISY".
        String str = "USER_REQUEST";
        int i = this.reason;
        if (i != 1) {
            if (i == 2) {
                str = "FOCUS_LOSS";
            } else if (i == 3) {
                str = "BECOMING_NOISY";
            } else if (i != 4) {
                str = i != 5 ? "UNKNOWN" : "END_OF_MEDIA_ITEM";
            } else {
                str = "REMOTE";
            }
        }
        StringBuilder sb = new StringBuilder("onPlayWhenReadyChanged: ");
        sb.append(this.playWhenReady);
        sb.append(", ");
        sb.append(str);
        return sb.toString();
    }
}
