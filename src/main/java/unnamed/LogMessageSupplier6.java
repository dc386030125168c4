/*
 * Returns a single log message string built from value, with kind choosing the template. As a
 * Function0, it assembles the text only when invoke runs. Kinds 0 to 28 each have a case, and
 * every other kind, including negative ones, falls to the date-format template.
 */
package unnamed;

import com.fenvetix.photo.photoedit.PhotoEditActivity;
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker.WelcomeDatePicker;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier6 implements Function0 {
    /**
     * Inserted into every template. A null value makes the String.concat cases (6, 11, 14, 18 and
     * 24) throw NullPointerException, while kind 10 returns it unchanged.
     */
    public final String value;
    /**
     * Selects the template in invoke and is never changed after construction.
     */
    public final int kind;

    public LogMessageSupplier6(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String str = this.value;
        // Most cases return straight away. Only 10 and 11 leave by break and share the final
        // return of str.
        switch (kind) {
            case 0:
                return StringUtils.concat("refreshLoyaltyProgramUserProfile: userId=", str);
            case 1:
                return StringUtils.surround("- user with userId: ", str, " is not opted in, cleaning all events");
            case 2:
                return StringUtils.concat("- cleaning events for other users than userId: ", str);
            case 3:
                return StringUtils.surround("Cannot start sync, missing user id [", str, "]");
            case 4:
                return StringUtils.concat("Start sync for user ", str);
            case 5:
                return StringUtils.concat("Native ad click: ", str);
            case 6:
                // String.concat appends directly; for example, value "abc" yields "validateDate:
                // cannot parse date: abc".
                return "validateDate: cannot parse date: ".concat(str);
            case 7:
                return StringUtils.concat("Cannot parse date - ", str);
            case 8: {
                return StringUtils.concat("createExternalImage: src=", str);
            }
            case 9:
                return StringUtils.concat("showError: ", str);
            // Kind 10 adds no text, so the message is value itself.
            case 10:
                break;
            // Kind 11 rewrites str so the shared return yields, for value "7", "cancelImpression:
            // id=7".
            case 11:
                str = "cancelImpression: id=".concat(str);
                break;
            case 12: {
                return StringUtils.concat("onError: ", str);
            }
            case 13: {
                return StringUtils.concat("getToolbarTittle: ", str);
            }
            case 14: {
                return "Cannot read tab from intent: ".concat(str);
            }
            case 15:
                return StringUtils.surround("Header hugger api call failed for ", str, ":");
            // This uses the same template as kind 9, so both kinds produce identical text.
            case 16:
                return StringUtils.concat("showError: ", str);
            case 17:
                return StringUtils.concat("createNewTrackingSession: reuse current session ", str);
            case 18:
                return "createNewTrackingSession: ".concat(str);
            case 19:
                return StringUtils.surround("finalizeTrackingSession: ", str, ", discardPendingEvents: false");
            case 20:
                return StringUtils.surround("No need to logout a user - locale(", str, ")");
            case 21:
                return StringUtils.concat("extractTargetUrl:\n\t- url: ", str);
            case 22:
                return StringUtils.concat("\t- targetUrl: ", str);
            case 23:
                return StringUtils.concat("download for ", str);
            case 24:
                return "*DONE: notifications already scheduled for ".concat(str);
            case 25:
                return StringUtils.concat("*DONE: schedule new notifications for ", str);
            case 26:
                return StringUtils.concat("cancelNotifications: id=", str);
            case 27:
                return StringUtils.concat("scheduleNotifications: key=", str);
            case 28: {
                return StringUtils.concat("load url: ", str);
            }
            // Any kind outside 0 to 28 lands here, not only 29.
            default: {
                return StringUtils.surround("Date: ", str, " not in format: MM/dd/yyyy");
            }
        }
        return str;
    }
}
