/*
 * Supplies a message or value built from a list, chosen by kind, only at the moment invoke runs.
 * Most kinds produce log text that reports the list's size or contents, so the list is read when
 * the message is needed rather than when the supplier is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import okhttp3.Handshake;

/**
 * Kinds of DebugMessageSupplier that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedDebugMessageSupplier implements Function0 {
    public final int kind;
    public final List items;

    public DetachedDebugMessageSupplier(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        List list = this.items;
        // Kinds 2, 3, 4 and any number outside 0 to 17 fall to the default, which reports
        // notifications to schedule.
        switch (i) {
            case 0:
                return FormatUtils.wrapInt(list.size(), "- try to upload ", " events");
            case 1:
                return "restoreCookies: " + list;
            case 5:
                return FormatUtils.wrapInt(list.size(), "\t- upload ", " records");
            case 6:
                return ((Handshake.Companion) null).b(list);
            case 7:
                return ((Handshake.Companion) null).a(list);
            case 8:
                return "onDailyInsightsImpression: dailyInsights=" + list;
            case 9:
                return "onStoryModuleImpression: stories=" + list;
            case 10:
                return FormatUtils.wrapInt(list.size(), "- try to upload ", " events");
            case 11:
                return FormatUtils.wrapInt(list.size(), "\tupload ", " files");
            case 12:
                return FormatUtils.wrapInt(list.size(), "\treceived ", " files");
            case 13:
                return FormatUtils.wrapInt(list.size(), "\tupload ", " images");
            case 14:
                // Lists each holder's command action, with null where a holder has no command. For
                // example, two holders, the second without a command, give currentCommands: [a,
                // null].
                Iterable<CommandHolder> iterable = (Iterable) list;
                ArrayList arrayList = new ArrayList(CollectionHelpers.collectionSizeOrDefault(iterable, 10));
                for (CommandHolder commandHolder : iterable) {
                    CommandEntry commandEntry = commandHolder.command;
                    arrayList.add(commandEntry != null ? commandEntry.action : null);
                }
                return "currentCommands: " + arrayList;
            case 15:
                // Kinds 15 and 16 both read the classifier of the first KType in the list, so the
                // list must not be empty.
                return ((KType) list.get(0)).getClassifier();
            case 16:
                return ((KType) list.get(0)).getClassifier();
            case 17:
                return FormatUtils.wrapInt(list.size(), "handleStageImages: ", " images");
            default:
                return FormatUtils.wrapInt(list.size(), "scheduleNotifications: ", " notifications to schedule");
        }
    }
}
