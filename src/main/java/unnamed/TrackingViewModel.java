package unnamed;

import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.fenvetix.pregbaby.PregBabyApplication;

public final class TrackingViewModel extends BaseViewModel {
    public final AppCalendarRepository eventsRepository;
    public final kotlinx.coroutines.flow.MutableStateFlow loadingState;
    public final LiveData state;

    /**
     * Builds the view model over the Application of the creation extras and the app calendar's
     * repository of the app component (AddNoteActivity asks for it under this name).
     */
    public static final ViewModelProvider.Factory Factory = new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            PregBabyApplication application = (PregBabyApplication) extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
            return (T) new TrackingViewModel(application, AppComponentHolder.getAppComponent().createCalendarRepository());
        }
    };

    public TrackingViewModel(PregBabyApplication pregBabyApplication, AppCalendarRepository eventsRepository) {
        super(pregBabyApplication);
        // These calls throw NullPointerException when either argument is null.
        pregBabyApplication.getClass();
        eventsRepository.getClass();
        this.eventsRepository = eventsRepository;
        // Loading starts as false.
        this.loadingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.state = NoteEditing.notesUiState(this, this.loadingState);
    }

    @Override // unnamed.BaseViewModel
    public final LiveData getState() {
        return this.state;
    }

    /**
     * Adds a new note of [str] on day [j] (UTC millis) for the active child; does nothing without
     * an app state or an active child.
     */
    public final void logEvent(long j, String str) {
        User2 user = AppUtils5.getAppState();
        if (user != null) {
            // The note is the active child's.
            UserChild child = BabyProfileUtils.getActiveChild(user);
            if (child != null) {
                long longValue = child.getChildId();
                // One timestamp fills both time fields, so they always match.
                long currentTimeMillis = System.currentTimeMillis();
                // The child id is stored as text, and every new note begins as SyncStatus.New.
                Note note = new Note(user.getGlobalId(), String.valueOf(longValue), 0L, StringUtils.newId(), j, currentTimeMillis, currentTimeMillis, SyncStatus.New, str);
                NoteEditing.launchAddNote(this, note);
            }
        }
    }
}
