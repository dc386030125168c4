package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;
import android.app.Application;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class ListViewModel extends BaseViewModel {

    public final Application appContext;
    public final ProfileRepository settings;
    public final LoyaltyProgramRepo repository;
    public final LiveData uiState;
    public final MutableStateFlow itemsState;
    public final MutableStateFlow refreshing;

    public ListViewModel(
            final PregBabyApplication appContext,
            final ProfileRepository settings,
            final LoyaltyProgramRepo repository) {
        super(appContext);
        this.appContext = appContext;
        this.settings = settings;
        this.repository = repository;
        // itemsState starts as ConsentLoading and refreshing as false, so uiState is first derived
        // from a loading item state.
        this.refreshing = AppUtils7.wrapNullable(Boolean.FALSE);
        this.itemsState = AppUtils7.wrapNullable(new ConsentLoading());
        // uiState is derived from repository syncing, refreshing and items, combined through
        // SubscriptionStateLambda.
        uiState = BaseViewModel.stateIn(this, FlowUtils.combineStates(repository.getSyncingFlow(), refreshing, this.itemsState,
                new SubscriptionStateLambda(this)), null, 7);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
}
