/*
 * Binds one list row to one of three layouts: appointments, kick-session history or the session in
 * progress. Each constructor looks up four text views, wires click and long-click callbacks on the
 * row, and records a viewType of 0, 1 or 2. bindItem switches on that viewType to cast the item
 * and fill the views. The same four fields point at different views in each layout, so their names
 * fit only some of them. buildSpannedText styles the two-line value-and-label text shown in the
 * in-progress layout.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class KickItemViewHolder extends BaseViewHolder {

    /**
     * Set to 0 for appointments, 1 for history and 2 for the current session; it is fixed by the
     * constructor and read by bindItem to choose how to cast and bind the item.
     */
    public final int viewType;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView textView;

    /* Kicks history */

    public KickItemViewHolder(View itemView, SwitchableUnitAction onItemClick, SwitchableUnitAction onItemLongClick) {
        super(itemView, null);
        viewType = 1;

        requireNonNull(itemView);
        requireNonNull(onItemClick);
        requireNonNull(onItemLongClick);

        // In the history layout titleView is the date view, dateView the time, timeView the kick
        // count and textView the duration, matching how case 1 fills them.
        titleView = itemView.findViewById(R.id.date);
        dateView = itemView.findViewById(R.id.time);
        timeView = itemView.findViewById(R.id.kicks);
        textView = itemView.findViewById(R.id.duration);

        itemView.setOnClickListener(v ->  onItemClick.invoke());
        // Returning true consumes the long press so it does not also fire the click listener.
        itemView.setOnLongClickListener(v -> { onItemLongClick.invoke(); return true; });
    }

    /* Started */

    public KickItemViewHolder(
            View itemView,
            Function1 startNewSessionAction,
            ActionRunner onItemClick,
            ActionRunner onItemLongClick
    ) {
        super(itemView, null);
        viewType = 2;

        requireNonNull(itemView);
        requireNonNull(startNewSessionAction);
        requireNonNull(onItemClick);
        requireNonNull(onItemLongClick);

        // In the current-session layout titleView is the start time, and the other three hold the
        // styled time, length and kick-count blocks.
        titleView = itemView.findViewById(R.id.time);
        dateView = itemView.findViewById(R.id.sessionTime);
        timeView = itemView.findViewById(R.id.sessionDuration);
        textView = itemView.findViewById(R.id.sessionKicksNumber);

        itemView.setOnClickListener(v ->  onItemClick.invoke());
        itemView.setOnLongClickListener(v -> { onItemLongClick.invoke(); return true; });

        View cta = itemView.findViewById(R.id.cta);
        // The button passes the current wall-clock time in milliseconds to start a new session.
        cta.setOnClickListener(v -> startNewSessionAction.invoke(System.currentTimeMillis()));
    }

    /* Appointments */

    public KickItemViewHolder(View itemView, OnItemClickListener onItemClick, OnItemLongClickListener onItemLongClick) {
        super(itemView, null);
        viewType = 0;

        requireNonNull(itemView);
        requireNonNull(onItemClick);
        requireNonNull(onItemLongClick);

        titleView = itemView.findViewById(R.id.title);
        dateView = itemView.findViewById(R.id.date);
        timeView = itemView.findViewById(R.id.time);
        textView = itemView.findViewById(R.id.text);

        itemView.setOnClickListener(v ->  onItemClick.onItemClick());
        // Here the long-click result comes from the listener, so the listener decides whether the
        // press is consumed.
        itemView.setOnLongClickListener(v -> onItemLongClick.onItemLongClick());

        ViewStateHelper.apply(titleView);
        ViewStateHelper.apply(dateView);
        ViewStateHelper.apply(timeView);
        ViewStateHelper.apply(textView);
    }

    @Override
    public final void bindItem(ListItem5 kickItem, int position) {
        // The item must be the type that matches the constructor used; an item of another type
        // fails with ClassCastException at the cast.
        switch (viewType) {
            case 0: {
                CalendarEventAppointmentItem item = (CalendarEventAppointmentItem) kickItem;
                Objects.requireNonNull(item);

                Appointment appointment = item.getAppointment();

                final long appointmentDateTime = MiscHelpers.toMillis(appointment.getTargetDateUtc());
                final String appointmentType = appointment.getAppointmentType();
                final String appointmentNote = appointment.getAppointmentNote();

                titleView.setText(appointmentType);

                String music = DateFormatter.formatDate(appointmentDateTime);
                dateView.setText(music);

                String time = DateFormatter.formatTime(appointmentDateTime);
                timeView.setText(time);
                // The time and note views are set to GONE when their text is empty, so rows
                // without a time or note take no space.
                timeView.setVisibility(time.length() > 0 ? View.VISIBLE : View.GONE);

                textView.setText(appointmentNote);
                textView.setVisibility(appointmentNote.length() > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            case 1: {
                KickHistoryItem item = (KickHistoryItem) kickItem;
                Objects.requireNonNull(item);
                EventItem e = item.session;

                titleView.setText(DateFormatter.formatDate(e.startTime));
                long startTime = e.startTime;
                dateView.setText(DateFormatter.formatTime(startTime));

                Resources resources = CoroutineLauncher.getContext(this).getResources();
                int kickCount = e.kickCount;
                // kickCount is passed both to pick the plural form and as the format argument, so
                // 1 and 5 each get their own plural form with the number filled in.
                timeView.setText(resources.getQuantityString(R.plurals.kick_tracker__label__kicks_plural, kickCount, kickCount));

                Context context = CoroutineLauncher.getContext(this);
                // The duration is the difference between the session's end and start times,
                // formatted by AppHelpers.
                textView.setText(AppHelpers.formatDuration(context, e.endTime - startTime));
                break;
            }
            // viewType 2 lands here; the start time appears twice, as the title and as the value
            // in the time block.
            default: {
                var item = (CurrentKickSessionItem) kickItem;
                Objects.requireNonNull(item);
                EventItem e = item.session;

                // Session time
                String time = DateFormatter.formatTime(e.startTime);
                titleView.setText(time);

                String timeHeading = CoroutineLauncher.getContext(this).getString(R.string.kick_tracker__label__time);
                dateView.setText(buildSpannedText(time, timeHeading));

                // Session duration
                String duration = AppHelpers.formatDuration(CoroutineLauncher.getContext(this), e.endTime - e.startTime);
                String durationLabel = CoroutineLauncher.getContext(this).getString(R.string.kick_tracker__label__length);
                timeView.setText(buildSpannedText(duration, durationLabel));

                // Session kicks number
                String kicks = String.valueOf(e.kickCount);
                String kicksHeading = CoroutineLauncher.getContext(this).getString(R.string.kick_tracker__label__kicks);
                textView.setText(buildSpannedText(kicks, kicksHeading));

                break;
            }
        }
    }

    /**
     * Builds value, newline, label, with the Body1 appearance and colorOnBackground on the value
     * and Body2 with colorOnBackgroundSecondary on the label. For value "12" and label "Kicks" the
     * text is "12\nKicks": the value spans cover 0 to 3, newline included, and the label spans
     * cover 3 to 8.
     */
    public SpannedString buildSpannedText(String value, String label) {
        final SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Value span
        Object[] valueSpans = {
                new TextAppearanceSpan(CoroutineLauncher.getContext(this), R.style.FenveTix2_TextAppearance_Body1),
                new ForegroundColorSpan(ContextCompat.getColor(CoroutineLauncher.getContext(this), R.color.colorOnBackground))
        };
        int valueSpanStart = spannableString.length();
        spannableString.append(value).append('\n');
        for (Object valueSpan : valueSpans) {
            spannableString.setSpan(valueSpan, valueSpanStart, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Label span
        Object[] labelSpans = {
                new TextAppearanceSpan(CoroutineLauncher.getContext(this), R.style.FenveTix2_TextAppearance_Body2),
                new ForegroundColorSpan(ContextCompat.getColor(CoroutineLauncher.getContext(this), R.color.colorOnBackgroundSecondary))
        };
        int labelSpanStart = spannableString.length();
        spannableString.append(label);
        for (Object labelSpan : labelSpans) {
            spannableString.setSpan(labelSpan, labelSpanStart, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Copies the builder into an immutable SpannedString for setText.
        return new SpannedString(spannableString);
    }
}
