/*
 * Routes clicks on a calendar floating action menu to callbacks supplied by the caller, chosen by
 * the clicked view's id. Each menu item runs its callback and then hides the item fabs listed in
 * the holder's tracker. The main add_new_event fab instead reports its activated state and sets
 * the item fabs' visibility to the opposite of that state. The holder supplies the view binding
 * and, through lastState, a bumpie count sent before the bumpie action.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public final class CalendarEventClickListener implements View.OnClickListener {
    public final FabMenuHolder viewState;
    public final StringProvider onAddNote;
    public final Context context;
    public final ScreenActionFunction onAddContractionTimer;
    public final Function1 onAddBumpie;
    public final StringProvider onAddAppointment;
    public final ScreenActionFunction onAddKicks;
    public final ScreenActionFunction onAskMidwife;
    public final StringProvider onAddSymptoms;
    public final FeedActionHandler onBumpieCount;
    public final Function1 onToggleEvent;

    public CalendarEventClickListener(StringProvider onAddNote, StringProvider onAddAppointment, StringProvider onAddSymptoms, FabMenuHolder viewState, Context context, Function1 onAddBumpie, ScreenActionFunction onAddKicks, ScreenActionFunction onAddContractionTimer, ScreenActionFunction onAskMidwife, Function1 onToggleEvent, FeedActionHandler onBumpieCount) {
        this.onAddNote = onAddNote;
        this.onAddAppointment = onAddAppointment;
        this.onAddSymptoms = onAddSymptoms;
        this.viewState = viewState;
        this.context = context;
        this.onAddBumpie = onAddBumpie;
        this.onAddKicks = onAddKicks;
        this.onAddContractionTimer = onAddContractionTimer;
        this.onAskMidwife = onAskMidwife;
        this.onToggleEvent = onToggleEvent;
        this.onBumpieCount = onBumpieCount;
    }

    @Override
    public void onClick(View view) {
        // The holder is read at click time, so the binding, tracker and lastState are the latest
        // ones bound.
        FabMenuHolder fabMenuHolder = this.viewState;
        FabMenuBinding binding = (FabMenuBinding) fabMenuHolder.binding;
        int id = view.getId();
        if (id == R.id.add_new_event_note) {
            this.onAddNote.invoke();
        } else if (id == R.id.add_appointment) {
            this.onAddAppointment.invoke();
        } else if (id == R.id.add_new_event_symptoms) {
            this.onAddSymptoms.invoke();
        } else if (id == R.id.add_bumpie) {
            // lastState holds an Integer count. When it is null, the count callback is skipped but
            // the bumpie action still runs.
            Object bumpieCount = fabMenuHolder.lastState;
            if (bumpieCount != null) {
                this.onBumpieCount.invoke(Integer.valueOf(((Integer) bumpieCount).intValue()));
            }
            // The title resource is resolved with the stored context and passed through
            // sanitizeName before reaching onAddBumpie.
            String string = this.context.getString(R.string.app_calendar__cta__add_bumpie);
            this.onAddBumpie.invoke(AppUtils8.sanitizeName(string));
        } else if (id == R.id.add_kicks) {
            this.onAddKicks.invoke();
        } else if (id == R.id.add_contraction_timer) {
            this.onAddContractionTimer.invoke();
        } else if (id == R.id.ask_midwife) {
            this.onAskMidwife.invoke();
        } else if (id == R.id.add_new_event) {
            // onToggleEvent gets the fab's current activated state and setFabsVisible gets its
            // negation. For example, an activated fab hides the item fabs and an inactive one
            // shows them.
            this.onToggleEvent.invoke(binding.menuFab.isActivated());
            List list = (List) fabMenuHolder.tracker;
            if (list != null) {
                FabMenuHolder.setFabsVisible(binding, !binding.menuFab.isActivated(), list);
            }
            // Returning here keeps the closing step below from hiding the fabs just made visible.
            return;
        } else {
            // Ids outside the menu go to throwUnsupported and skip the closing step.
            DeepLinkHandler2.throwUnsupported();
            return;
        }
        // Any handled action closes the menu
        List list = (List) fabMenuHolder.tracker;
        // With no tracker list, nothing is hidden.
        if (list != null) {
            FabMenuHolder.setFabsVisible(binding, false, list);
        }
    }
}
