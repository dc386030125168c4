/*
 * Builds one of many log message strings from two string fields, with the template chosen by the
 * kind code fixed at construction. The text is concatenated only when invoke is called. Several
 * kinds reuse userId and detail for other values, such as a key and bucket, a deeplink and
 * referrer, or a cutoff and a user id.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier4 implements Function0 {
    public final int kind;
    public final String userId;
    public final String detail;

    public LogMessageSupplier4(String userId, String detail, int kind) {
        this.kind = kind;
        this.userId = userId;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 20 each have their own template; any other value, including negatives, falls
        // to the VALUE_SOURCE_REMOTE message.
        switch (this.kind) {
            case 0:
                // For example, userId "u1" and detail "full" give "syncEvents for user id: u1,
                // full".
                return "syncEvents for user id: " + this.userId + ", " + this.detail;
            case 1:
                return "start sync for user id: " + this.userId + ", " + this.detail;
            case 2:
                return "Cannot upload events, for user id: " + this.userId + ", " + this.detail;
            case 3:
                return "Cannot download events, for user id: " + this.userId + ", " + this.detail;
            case 4:
                return "end sync for user id: " + this.userId + ", " + this.detail;
            case 5:
                // Here the fields are reused: userId is printed as the key and detail as the
                // bucket.
                return "handleException: key=" + this.userId + ", bucket=" + this.detail;
            case 6:
                return "loadContent: " + this.userId + " -> " + this.detail;
            case 7:
                return "loadContentInternal: " + this.userId + " -> " + this.detail;
            case 8:
                return "onShareClick: " + this.userId + " - " + this.detail;
            case 9:
                // Here the order is reversed: userId fills the cutoff in the parentheses and
                // detail is printed as the userId.
                return "cleanup old checklists (before " + this.userId + ") for userId=" + this.detail;
            case 10:
                return "onDeeplink: " + this.userId + ", referrer=" + this.detail;
            case 11:
                return "- buildNotification: " + this.userId + " - " + this.detail;
            case 12:
                // Kind 12 produces the same text as kind 1; likewise 13 matches 2, 14 matches 4,
                // and 17 matches 11.
                return "start sync for user id: " + this.userId + ", " + this.detail;
            case 13:
                return "Cannot upload events, for user id: " + this.userId + ", " + this.detail;
            case 14:
                return "end sync for user id: " + this.userId + ", " + this.detail;
            case 15:
                int i2 = MainTabActivity.DEFAULT_FLAGS;
                return "\t- deeplink=" + this.userId + ", referrer=" + this.detail;
            case 16:
                return "Cannot restore value for '" + this.userId + "': " + this.detail;
            case 17:
                return "- buildNotification: " + this.userId + " - " + this.detail;
            case 18:
                return "doWork: schedule/reschedule " + this.userId + " -> " + this.detail;
            case 19:
                // Kinds 19 and 20 and the default differ only in which value source they name and
                // whether it is ignored or accepted.
                return "getValue[" + this.userId + "/" + this.detail + "]: ignore the value from [VALUE_SOURCE_STATIC]";
            case 20:
                return "getValue[" + this.userId + "/" + this.detail + "]: accept the value from [VALUE_SOURCE_DEFAULT]";
            default:
                return "getValue[" + this.userId + "/" + this.detail + "]: accept the value from [VALUE_SOURCE_REMOTE]";
        }
    }
}
