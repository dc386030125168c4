package unnamed;

import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository;

import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class AppViewModel extends BaseViewModel {
    public final WeekRangeResolver repository;
    public final AppCalendarRepository tracker;
    public final Repository2 preferences;
    public final LoyaltyProgramRepo featureFlags;

    public final LiveData uiState;

    @Override
    public final LiveData getUiState() {
        return uiState;
    }

    public AppViewModel(PregBabyApplication pregBabyApplication, ProfileRepository profileRepository, WeekRangeResolver weekRangeResolver, AppCalendarRepository dependencyHolder, Repository2 repository2, LoyaltyProgramRepo loyaltyProgramRepo) {
        super(pregBabyApplication);
        // Each getClass call fails fast with NullPointerException on a null dependency.
        pregBabyApplication.getClass();
        profileRepository.getClass();
        weekRangeResolver.getClass();
        dependencyHolder.getClass();
        repository2.getClass();
        loyaltyProgramRepo.getClass();
        this.repository = weekRangeResolver;
        this.tracker = dependencyHolder;
        this.preferences = repository2;
        this.featureFlags = loyaltyProgramRepo;

        kotlinx.coroutines.flow.SharedFlow userState = profileRepository.getUserState();
        kotlinx.coroutines.flow.Flow stateIn = kotlinx.coroutines.flow.FlowKt.transformLatest(userState, new TrackerLoadLambda(this, 0));
        kotlinx.coroutines.flow.Flow stateIn2 = kotlinx.coroutines.flow.FlowKt.transformLatest(userState, new TrackerLoadLambda(this, 1));
        // userState, the two TrackerLoadLambda flows (notes 0 and appointments 1) and the ProfileStateLambda flow are
        // combined into one flow. flowOn runs that flow on the default dispatcher (AppDispatchers.background).
        kotlinx.coroutines.flow.Flow task = kotlinx.coroutines.flow.FlowKt.flowOn(kotlinx.coroutines.flow.FlowKt.combine(userState, stateIn, kotlinx.coroutines.flow.FlowKt.transformLatest(userState, new ProfileStateLambda(this, null, 3)), stateIn2, new LookAheadCombineLambda()), AppDispatchers.background);
        FlowTransformWrapper flowTransformWrapper = new FlowTransformWrapper(task, 1);
        UiStateLoading dataSource = new UiStateLoading();
        // Built once here with UiStateLoading passed to toUiState. getUiState always returns this
        // same object.
        uiState = BaseViewModel.stateIn(this, flowTransformWrapper, dataSource, 3);
    }

    /**
     * A bumpie shared from the look-ahead list (LookAheadBumpieShare): counts it in the user's
     * shared-bumpies tally (AppPreferences.bumpieSharedCount), as the bumpie share screens do on a
     * share; the bumpie module and the streak show that count.
     */
    public final void updateRecipient(Bumpie2 bumpie) {
        ((ConsentValues) AppComponentHolder.getAppComponent().getSettingsProvider().get()).bumpieSharedCount.increment();
    }
}
