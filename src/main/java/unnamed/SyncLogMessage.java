/*
 * Builds one log line when invoked, with a format chosen by kind, combining a long value with a
 * subject object that each branch casts to the type it expects. The two constructors differ only
 * in parameter order, and the first accepts only a Parcelable subject.
 */
package unnamed;

import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

public final class SyncLogMessage implements Function0 {
    public final int kind;
    public final long value;
    public final Object subject;

    public SyncLogMessage(final long value, final Parcelable subject, final int kind) {
        this.kind = kind;
        this.value = value;
        this.subject = subject;
    }

    @Override
    public final Object invoke() {
        // A subject of the wrong type for its kind throws ClassCastException. Any kind not listed,
        // including negatives and values above 7, takes the default StoriesRequest format.
        switch (this.kind) {
            default: {
                final StoriesRequest storiesRequest = (StoriesRequest)this.subject;
                // The timestamp is printed both raw and as a Date, so the line shows the exact
                // milliseconds next to a readable time.
                final long timestamp = this.value;
                return "\t- [" + storiesRequest + "] lastFetchTime=" + timestamp + " (" + new Date(timestamp) + ")";
            }
            case 7: {
                return RealWebSocket.d((RealWebSocket)this.subject, this.value);
            }
            case 6: {
                return "- PushSoftAsk: state=" + (ReminderPhase)this.subject + ", pushSoftAskTime=" + new Date(this.value);
            }
            case 5: {
                return "onDateSelected: cannot find custom fields with id: " + this.value + " -> " + (OfferInfo)this.subject;
            }
            case 4: {
                final Calendar calendar = (Calendar)this.subject;
                // value is read as milliseconds and turned into a Duration before Duration.j is
                // given MINUTES.
                return "- show notification around " + new Date(calendar.getTimeInMillis()) + ", or in ~" + Duration.j(DurationKt.toDuration(this.value, DurationUnit.MILLISECONDS), DurationUnit.MINUTES) + " min";
            }
            case 3: {
                return Http2Connection.w((Http2Connection)this.subject, this.value);
            }
            case 2: {
                return "\t\t- insert(" + this.value + "): " + (GrowthRecord)this.subject;
            }
            case 1: {
                return "\t- receive " + ((List)this.subject).size() + " records from API, sync timestamp: " + this.value;
            }
            case 0: {
                return (String)this.subject + " - checklist successfully prepared, id=" + this.value;
            }
        }
    }

    public SyncLogMessage(final Object subject, final long value, final int kind) {
        this.kind = kind;
        this.subject = subject;
        this.value = value;
    }
}
