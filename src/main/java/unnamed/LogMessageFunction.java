/*
 * A Kotlin Function0 that builds a log message, so the text is built only when invoke runs. kind
 * picks one of the fixed templates and the stored message is put into it. Most kinds add a prefix.
 * Kind 21 returns the message as it is, kind 22 describes the message's length, and any kind
 * without its own case falls to the checklist template.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity;

import kotlin.jvm.functions.Function0;

public final class LogMessageFunction implements Function0 {
    /**
     * Values 0 to 27 have their own case; any other value uses the default template.
     */
    public final int kind;
    public final String message;

    @Override
    public final Object invoke() {
        String str = this.message;
        switch (this.kind) {
            case 0:
                return StringUtils.concat("AdRequest.Video.videAdUrl=", str);
            case 1:
                // Example: kind 1 with "timeout" gives "loadAd:\n\t- reason=timeout".
                // String.concat throws NullPointerException on a null message, so these cases need
                // a non-null one.
                return "loadAd:\n\t- reason=".concat(str);
            case 2:
                return "result: ".concat(str);
            case 3:
                return StringUtils.concat("\t - restore: ", str);
            case 4:
                return StringUtils.concat3("hasAuthCookies: has ", str, " cookie");
            case 5:
                return StringUtils.concat("onDeeplinkResolved: trigger callback for: ", str);
            case 6:
                return StringUtils.concat("onDeeplinkResolved: no callback, keep deeplink: ", str);
            case 7:
                // The "out" part is always DeeplinkResult.UNRESOLVED, whatever the message.
                return StringUtils.concat4("resolveDeeplink: in ", str, " -> out ", DeeplinkResult.UNRESOLVED);
            case 8:
                return StringUtils.concat("openExternalLink: ", str);
            case 9:
                return StringUtils.concat("Unsupported link: ", str);
            case 10:
                return StringUtils.concat("onImageCtaClick: ", str);
            case 11:
                return StringUtils.concat("openLink: ", str);
            case 12:
                return StringUtils.concat("openLinkInWebView: ", str);
            case 13:
                return StringUtils.concat3("Cannot extract article id from [", str, "]");
            case 14:
                // Only the token's length goes into the text, never the token itself; a
                // 32-character token passes 32 to the formatter.
                return FormatUtils.formatLength(str.length(), "Cannot validate token: ", " char long");
            case 15:
                return StringUtils.concat("loadObjectFromAws: ", str);
            case 16:
                return StringUtils.concat("loadCalendar: ", str);
            case 17:
                return StringUtils.concat("loadSnapshot: ", str);
            case 18:
                return StringUtils.concat("switchToErrorState: ", str);
            case 19:
                return StringUtils.concat("showError: ", str);
            case 20:
                return StringUtils.concat4("showError[", HardStopDialog.class.getSimpleName(), "]: ", str);
            case 21:
                // the message is returned unchanged
                break;
            case 22:
                // Null gives "* Parse html - nothing to parse"; otherwise the suffix is built from
                // the length. The break then returns the rebuilt text below.
                str = "* Parse html - ".concat(str == null ? "nothing to parse" : AppUtils6.concatInt(str.length(), "length: "));
                break;
            case 23:
                return StringUtils.concat("openInBrowser: while preparing intent for the link: ", str);
            case 24:
                return StringUtils.concat("openInBrowser: no app to handle link - ", str);
            case 25:
                return StringUtils.concat("openInBrowser: no app to handle link - ", str);
            case 26:
                return StringUtils.concat("onError: ", str);
            case 27:
                return StringUtils.concat("onError: ", str);
            default:
                // Reached for every kind outside 0 to 27.
                return "getCurrentChecklistTargetDate: ".concat(str);
        }
        // Reached only by kinds 21 and 22.
        return str;
    }

    /**
     * Fixes kind 20; the dialog argument is not stored, since case 20 only needs HardStopDialog's
     * class name.
     */
    public LogMessageFunction(HardStopDialog hardStopDialog, String message) {
        this.kind = 20;
        this.message = message;
    }

    public LogMessageFunction(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }
}
