/*
 * Holds the views a calendar tab has already found as final fields, and getRoot returns the
 * CoordinatorLayout root as ViewBinding requires. Nothing here inflates or looks views up: the
 * constructor only stores what the caller passes, so every view argument must be non-null and come
 * from the same inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding shared by the calendar tabs' layouts (calendar view, look-ahead, timeline): the entry
 * list, its progress, and the add button with its speed-dial entries over a dimming overlay. Each
 * tab finds the views itself and passes its variant (0 calendar view, 1 look-ahead, 2 timeline).
 */
public final class AppCalendarLookAheadBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ExtendedFloatingActionButton calendarAddBumpie;
    @NonNull
    public final ExtendedFloatingActionButton calendarAddGrowthTrackerRecord;
    @NonNull
    public final ExtendedFloatingActionButton calendarAddKicks;
    /**
     * The main add button is a plain FloatingActionButton while the six entries are
     * ExtendedFloatingActionButton, so code that handles all add buttons alike must allow for both
     * types.
     */
    @NonNull
    public final FloatingActionButton calendarAddNewEvent;
    @NonNull
    public final ExtendedFloatingActionButton calendarAddNewEventAppointment;
    @NonNull
    public final ExtendedFloatingActionButton calendarAddNewEventNote;
    @NonNull
    public final ExtendedFloatingActionButton calendarAddNewEventSymptoms;
    @NonNull
    public final RecyclerView content;
    /**
     * A bare View rather than a typed widget, so only View-level calls apply to the overlay.
     */
    @NonNull
    public final View fabOverlay;
    @NonNull
    public final ProgressBar progress;
    /**
     * A plain int that this class never checks; any value a tab passes is stored as given.
     */
    public final int variant;

    /**
     * Arguments follow the field order; swapping two ExtendedFloatingActionButton arguments still
     * compiles but wires the wrong buttons, since they share one type.
     */
    public AppCalendarLookAheadBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ExtendedFloatingActionButton calendarAddBumpie,
            @NonNull ExtendedFloatingActionButton calendarAddGrowthTrackerRecord,
            @NonNull ExtendedFloatingActionButton calendarAddKicks,
            @NonNull FloatingActionButton calendarAddNewEvent,
            @NonNull ExtendedFloatingActionButton calendarAddNewEventAppointment,
            @NonNull ExtendedFloatingActionButton calendarAddNewEventNote,
            @NonNull ExtendedFloatingActionButton calendarAddNewEventSymptoms,
            @NonNull RecyclerView content, @NonNull View fabOverlay, @NonNull ProgressBar progress,
            int variant) {
        this.rootView = rootView;
        this.calendarAddBumpie = calendarAddBumpie;
        this.calendarAddGrowthTrackerRecord = calendarAddGrowthTrackerRecord;
        this.calendarAddKicks = calendarAddKicks;
        this.calendarAddNewEvent = calendarAddNewEvent;
        this.calendarAddNewEventAppointment = calendarAddNewEventAppointment;
        this.calendarAddNewEventNote = calendarAddNewEventNote;
        this.calendarAddNewEventSymptoms = calendarAddNewEventSymptoms;
        this.content = content;
        this.fabOverlay = fabOverlay;
        this.progress = progress;
        this.variant = variant;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
