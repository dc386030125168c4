package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.StateFlow;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository;

import java.util.Calendar;

import kotlin.collections.EmptyList;

/**
 * Keeps the edited target date and logged items in stateStore under STATE.* keys and exposes their
 * combination as state.
 */
public final class LoggedSymptomViewModel extends BaseViewModel {
    public kotlinx.coroutines.Job saveJob;
    /** The calendar repository that stores the symptom event. */
    public final AppCalendarRepository repository;
    public final WeekRangeResolver session;
    public final AnalyticsTracker analytics;
    public final SavedStateHandle stateStore;
    public final AppPreferences formatter;
    public final StateFlow editedTargetDate;
    public final StateFlow loggedSymptomItems;
    public final LiveData state;
    /**
     * The id under which this dialog's element impressions are tracked: one per view model, so a
     * configuration change does not count them again.
     */
    public final String elementImpressionId = java.util.UUID.randomUUID().toString();
    /** Whether a note was saved while the dialog was open. */
    public boolean noteEdited;

    public LoggedSymptomViewModel(PregBabyApplication application, AppCalendarRepository repository, WeekRangeResolver session, AnalyticsTracker analytics, SavedStateHandle stateStore, AppPreferences formatter) {
        super(application);
        this.repository = repository;
        this.session = session;
        this.analytics = analytics;
        this.stateStore = stateStore;
        this.formatter = formatter;
        // These key strings are also read and written in saveEditedTargetDate$default; they must
        // stay identical.
        this.editedTargetDate = stateStore.getStateFlow("STATE.logged_symptom.edited_target_date_local", null);
        this.loggedSymptomItems = stateStore.getStateFlow("STATE.logged_symptom_items", EmptyList.INSTANCE);
        StateFlow event = stateStore.getStateFlow("STATE.event", null);
        StateFlow initiatorType = stateStore.getStateFlow("STATE.initiator_type", null);
        this.state = BaseViewModel.stateIn(this, FlowOps.combineFive(event, this.loggedSymptomItems, FlowOps.combineTwo(FlowOps.distinctUntilChanged(new CollectorAdapter2(event, 9)), FlowOps.distinctUntilChanged(new TargetDateFlow(2, this.editedTargetDate, this)), new ItemsCombineLambda(this, null, 2)), this.editedTargetDate, initiatorType, new StateCombineLambda(this, null, 1)), null, 5);
    }

    /**
     * Default-argument bridge: bit 1 clears l, bit 2 clears num, bit 4 clears num2. Example: i = 6
     * keeps l and takes hour and minute from the current target date.
     */
    public static void saveEditedTargetDate$default(LoggedSymptomViewModel loggedSymptomViewModel, Long l, Integer num, Integer num2, int i) {
        if ((i & 1) != 0) {
            l = null;
        }
        if ((i & 2) != 0) {
            num = null;
        }
        if ((i & 4) != 0) {
            num2 = null;
        }
        SavedStateHandle store = loggedSymptomViewModel.stateStore;
        Long targetDate = (Long) loggedSymptomViewModel.editedTargetDate.getValue();
        // Falls back to the event's target date in local millis; with neither value, nothing is
        // saved.
        if (targetDate == null) {
            Symptom symptom = (Symptom) store.get("STATE.event");
            targetDate = symptom != null ? Long.valueOf(MiscHelpers.utcToLocal(symptom.getTargetDateUtc())) : null;
            if (targetDate == null) {
                return;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(targetDate.longValue());
        // l replaces the day; hour (field 11, HOUR_OF_DAY) and minute (field 12, MINUTE) come from
        // num and num2 or the current target. Example: target 14:30, num 9, l null gives 09:30 on
        // the same day.
        long startOfDayMillis = l != null ? l.longValue() : MiscHelpers.startOfDayMillis(calendar.getTimeInMillis());
        int i2 = num != null ? num.intValue() : calendar.get(11);
        int i3 = num2 != null ? num2.intValue() : calendar.get(12);
        calendar.setTimeInMillis(startOfDayMillis);
        calendar.set(11, i2);
        calendar.set(12, i3);
        store.set("STATE.logged_symptom.edited_target_date_local", calendar.getTimeInMillis());
        loggedSymptomViewModel.refreshState();
    }

    /** Saves the edited target date: a null day, hour or minute keeps that part of the current target. */
    public final void saveEditedTargetDate(Long dateMillis, Integer hourOfDay, Integer minute) {
        saveEditedTargetDate$default(this, dateMillis, hourOfDay, minute, 0);
    }

    /**
     * The dialog's first state (only on first creation): the symptom event and the screen that
     * opened it; the logged items come from the event's symptoms, all collapsed.
     */
    public final void setInitialState(Symptom event, CalendarScreen initiatorType, String eventUid) {
        this.stateStore.set("STATE.event", event);
        this.stateStore.set("STATE.initiator_type", initiatorType);
        refreshState();
    }

    /** Opens or closes the severity details of [item]'s row. */
    public final void toggleSeverityExpanded(LoggedSymptomItem item) {
        java.util.List items = (java.util.List) this.loggedSymptomItems.getValue();
        java.util.ArrayList updated = new java.util.ArrayList();
        for (Object o : items) {
            LoggedSymptomItem row = (LoggedSymptomItem) o;
            updated.add(row.getSymptomItem().getId() == item.getSymptomItem().getId()
                    ? new LoggedSymptomItem(row.getSymptomItem(), row.getSymptomPostLoggingAssurancesEntry(), row.isLoadingSymptomPostLoggingAssurances(), !row.isSeverityExpanded(), row.isNoteExpanded())
                    : row);
        }
        this.stateStore.set("STATE.logged_symptom_items", updated);
    }

    /** Opens or closes the note field of the row whose symptom id is [itemId]. */
    public final void toggleAddNote(long itemId) {
        java.util.List items = (java.util.List) this.loggedSymptomItems.getValue();
        java.util.ArrayList updated = new java.util.ArrayList();
        for (Object o : items) {
            LoggedSymptomItem row = (LoggedSymptomItem) o;
            updated.add(row.getSymptomItem().getId() == itemId
                    ? new LoggedSymptomItem(row.getSymptomItem(), row.getSymptomPostLoggingAssurancesEntry(), row.isLoadingSymptomPostLoggingAssurances(), row.isSeverityExpanded(), !row.isNoteExpanded())
                    : row);
        }
        this.stateStore.set("STATE.logged_symptom_items", updated);
    }

    /**
     * Saves [note] as the note of the symptom whose id is [itemId], in the event and in its row
     * (whose note field closes); the event is then saved as refreshState saves the edited date.
     */
    public final void saveNote(long itemId, String note) {
        Symptom event = (Symptom) this.stateStore.get("STATE.event");
        if (event != null) {
            this.stateStore.set("STATE.event", LoggedSymptomNotes.withNote(event, itemId, note));
        }
        this.stateStore.set("STATE.logged_symptom_items", LoggedSymptomNotes.withNote((java.util.List<LoggedSymptomItem>) this.loggedSymptomItems.getValue(), itemId, note));
        this.noteEdited = true;
        refreshState();
    }

    /**
     * When the dialog closes: a saved note and an edited target date are each reported as a
     * symptom assurance event ("note_edited", "target_date_edited"), with the screen's tactic.
     */
    public final void trackEditedNoteOrTargetDateChange(String tactic) {
        if (this.noteEdited) {
            MediaUiHelpers.logSymptomAssuranceEvent(getApplication(), "note_edited", tactic);
        }
        if (this.editedTargetDate.getValue() != null) {
            MediaUiHelpers.logSymptomAssuranceEvent(getApplication(), "target_date_edited", tactic);
        }
    }

    /**
     * A tap on a reassurance's "read more": logged as "read_more_<symptom name>_<content id>" (or
     * "_fallback" without reassurance), as the dialog's listener logs it, with the screen's tactic.
     */
    public final void trackReadMoreClick(SymptomItem2 symptomItem, SymptomPostLoggingAssurancesEntry entry, String tactic) {
        String label = "read_more_" + StringUtils.sanitizeName(symptomItem.getName()) + '_'
                + (entry == null ? "fallback" : entry.getContent().getContentId());
        MediaUiHelpers.logSymptomAssuranceEvent(getApplication(), label, tactic);
    }

    /** Sends an element impression of the dialog's rows, with the user's context. */
    public final void recordElementImpression(Impression impression) {
        SnowplowManager.INSTANCE.trackElementImpression(getApplication(), impression.getElementId(), impression.getElementType(),
                impression.getElementDescription(), java.util.Collections.singletonList(ParamFactory.buildUserContext(AppUtils5.getAppState())));
    }

    @Override
    public final LiveData getState() {
        return this.state;
    }

    /**
     * Cancels any previous job first, so only the latest refresh keeps running.
     */
    public final void refreshState() {
        kotlinx.coroutines.Job previous = this.saveJob;
        if (previous != null) {
            previous.cancel(null);
        }
        this.saveJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) new DispatchingSuspendLambda2(this, null, 20), 3);
    }
}
