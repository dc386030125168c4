/*
 * Binds one kick-tracker session row, whose root is a ContractionTimeView containing four text
 * views. The inflate methods build the row and pass it to bind. bind finds the date, duration,
 * kicks and time views by id, reuses the cast root as a field, and throws a NullPointerException
 * naming the first id it cannot find. Callers get a binding only when all four text views exist.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.contractiontimer.ContractionTimeView;

/**
 * A view binding class for the layout file {@code R.layout.kick_tracker_session_item}.
 */
public final class KickTrackerSessionItemBinding implements ViewBinding {

    /**
     * The row's root. It is also exposed publicly through kickTrackerSessionItemRoot, since both
     * are set from the same cast.
     */
    @NonNull
    private final ContractionTimeView rootView;

    @NonNull
    public final TextView kickTrackerSessionItemDate;

    @NonNull
    public final TextView kickTrackerSessionItemDuration;

    @NonNull
    public final TextView kickTrackerSessionItemKicks;

    /**
     * Not found by id. bind assigns the cast root here, so it equals getRoot and never triggers
     * the missing-view error.
     */
    @NonNull
    public final ContractionTimeView kickTrackerSessionItemRoot;

    @NonNull
    public final TextView kickTrackerSessionItemTime;

    private KickTrackerSessionItemBinding(
            @NonNull ContractionTimeView rootView,
            @NonNull TextView kickTrackerSessionItemDate,
            @NonNull TextView kickTrackerSessionItemDuration,
            @NonNull TextView kickTrackerSessionItemKicks,
            @NonNull ContractionTimeView kickTrackerSessionItemRoot,
            @NonNull TextView kickTrackerSessionItemTime) {
        this.rootView = rootView;
        this.kickTrackerSessionItemDate = kickTrackerSessionItemDate;
        this.kickTrackerSessionItemDuration = kickTrackerSessionItemDuration;
        this.kickTrackerSessionItemKicks = kickTrackerSessionItemKicks;
        this.kickTrackerSessionItemRoot = kickTrackerSessionItemRoot;
        this.kickTrackerSessionItemTime = kickTrackerSessionItemTime;
    }

    @NonNull
    @Override
    public ContractionTimeView getRoot() {
        return rootView;
    }

    @NonNull
    public static KickTrackerSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KickTrackerSessionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params while keeping
        // the row detached. Rows are added to a parent only when attachToParent is true, so the
        // returned binding's root is the row itself.
        View root = inflater.inflate(R.layout.kick_tracker_session_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KickTrackerSessionItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go date, duration, kicks, then time. A break leaves id at the id that failed;
        // for example, a row lacking only the kicks view is reported as
        // kick_tracker_session_item_kicks.
        missingId: {
            id = R.id.kick_tracker_session_item_date;
            TextView kickTrackerSessionItemDate = ViewBindings.findChildViewById(rootView, id);
            if (kickTrackerSessionItemDate == null) {
                break missingId;
            }
            id = R.id.kick_tracker_session_item_duration;
            TextView kickTrackerSessionItemDuration = ViewBindings.findChildViewById(rootView, id);
            if (kickTrackerSessionItemDuration == null) {
                break missingId;
            }
            id = R.id.kick_tracker_session_item_kicks;
            TextView kickTrackerSessionItemKicks = ViewBindings.findChildViewById(rootView, id);
            if (kickTrackerSessionItemKicks == null) {
                break missingId;
            }
            // This cast sits between the kicks and time lookups and does not touch id. A root that
            // is not a ContractionTimeView throws ClassCastException here, before the time view is
            // checked.
            ContractionTimeView kickTrackerSessionItemRoot = (ContractionTimeView) rootView;

            id = R.id.kick_tracker_session_item_time;
            TextView kickTrackerSessionItemTime = ViewBindings.findChildViewById(rootView, id);
            if (kickTrackerSessionItemTime == null) {
                break missingId;
            }
            return new KickTrackerSessionItemBinding((ContractionTimeView) rootView, kickTrackerSessionItemDate, kickTrackerSessionItemDuration, kickTrackerSessionItemKicks, kickTrackerSessionItemRoot, kickTrackerSessionItemTime);
        }
        // The numeric id becomes its resource name so the message identifies which required view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
