/*
 * Deferred action whose invoke switches on kind and uses the untyped subject and the flag, either
 * to build a log message string or to perform a side effect that returns Unit. Each kind casts
 * subject to a different type, so the caller must pair kind with the matching object, or invoke
 * throws ClassCastException.
 */
package unnamed;

import android.database.SQLException;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommunityLoggingCallback implements Function0 {

    public final boolean flag;
    public final Object subject;
    public final int kind;

    /**
     * The two constructors differ only in parameter order and store the same three fields.
     */
    public CommunityLoggingCallback(Object subject, boolean flag, int kind) {

        this.kind = kind;

        this.subject = subject;
        this.flag = flag;
    }

    public CommunityLoggingCallback(boolean flag, Object subject, int kind) {

        this.kind = kind;

        this.flag = flag;
        this.subject = subject;
    }

    @Override
    public final Object invoke() {

        Object param = this.subject;
        boolean flag = this.flag;

        // Kinds 0, 2, 4 and the default return strings; kinds 1 and 3 act and return Unit.
        switch (this.kind) {

            case 1:
                String msg;
                DatabasePools origin = (DatabasePools)param;
                // A true flag means the timed-out request wanted a reader connection.
                msg = flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();

                // The diagnostics list the writer pool first and then the reader pool, each
                // appended by its own pool.
                sb.append("Timed out attempting to acquire a " + msg + " connection.");
                sb.append("\n\nWriter pool:\n");
                origin.writerPool.appendDiagnostics(sb);
                sb.append("Reader pool:");
                sb.append('\n');

                origin.readerPool.appendDiagnostics(sb);
                msg = sb.toString();

                try {
                    Preferences.throwError(5, msg);
                    throw null;
                } catch (SQLException e) {
                    // When an SQLException is raised in the try, failureMode 1 rethrows it, 2
                    // prints its stack trace, and any other value drops it silently.
                    if (origin.failureMode == 1) {
                        throw e;
                    }

                    if (origin.failureMode == 2) {
                        e.printStackTrace();
                    }
                }

                return Unit.INSTANCE;

            case 2:
                return "onChecklistTaskCompletedChanged: isCompleted=" + flag + ", taskId=" + ((CommunityItem)param).uuid;

            case 3:
                Fragment fragment = (ListHostFragment)param;

                // Only a true flag acts, and only when the fragment's root view is a RecyclerView,
                // on which n0(0) is called.
                if (flag) {
                    View v = fragment.getView();

                    RecyclerView recyclerView = v instanceof RecyclerView ? (RecyclerView)v : null;

                    if (recyclerView != null) {
                        recyclerView.n0(0);
                    }
                }

                return Unit.INSTANCE;

            case 4:
                return "\tmissing files - " + ((List)param).size() + ", hasOldFiles=" + flag;
            case 0:
                return "[" + ((DeviceIssues)param).getClass().getSimpleName() + "]: consentStatus=" + flag;

            default:
                // Every kind other than 0 to 4 lands here, with subject a NotificationHost whose
                // settings are cast to ConsentValues; both preference values are read before the
                // message is formatted.
                AnalyticsTracker settings = ((NotificationHost)param).settings;
                Object previousVersion = PrefReader.readBlocking(((ConsentValues)settings).previousLaunchAppVersion);
                Object count = PrefReader.readBlocking(((ConsentValues)settings).appOpensCounter);
                return "trackAppOpening: isNewVersion=" + flag + ", previousLaunchAppVersion=" + previousVersion + ", currentVersion=" + "6.14.0" + ", appOpensCounter(before)=" + count;
        }

    }
}
