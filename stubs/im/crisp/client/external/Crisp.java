// Stand-in for the Crisp chat SDK (im.crisp:crisp-sdk), which no registry here serves:
// the SDK's entry points. It records the website, token id and push token it is given and logs
// through android.util.Log; no chat server is contacted.
package im.crisp.client.external;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

public final class Crisp {

    private static String websiteId;
    private static String tokenId;
    private static String pushToken;
    private static Logger.Level logLevel = Logger.Level.WARN;

    private Crisp() {
    }

    public static synchronized void configure(Context context, String websiteId) {
        Crisp.websiteId = websiteId;
    }

    public static synchronized void setTokenID(Context context, @Nullable String tokenId) {
        Crisp.tokenId = tokenId;
    }

    public static synchronized void registerToken(Context context, String token) {
        Crisp.pushToken = token;
    }

    public static Logger.Level getLogLevel() {
        return logLevel;
    }

    public static void log(Logger.Level level, String tag, String message) {
        if (!level.isAtLeast(logLevel)) {
            return;
        }
        switch (level) {
            case VERBOSE: Log.v(tag, message); break;
            case DEBUG: Log.d(tag, message); break;
            case INFO: Log.i(tag, message); break;
            case WARN: Log.w(tag, message); break;
            default: Log.e(tag, message); break;
        }
    }
}
