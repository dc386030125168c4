/*
 * A view model whose UI state merges the repository's syncing flow, its own refreshing flag and
 * the item state into one LiveData through SubscriptionStateLambda. Items start as ConsentLoading
 * and refreshing starts as false. The Factory builds each instance from the app component's
 * providers.
 */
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
        // Both flows are assigned before combineStates reads them below; swapping the order would
        // pass null fields into the combination.
        this.refreshing = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.itemsState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ConsentLoading());
        uiState = BaseViewModel.stateIn(this, FlowUtils.combineStates(repository.getSyncingFlow(), refreshing, this.itemsState,
                new SubscriptionStateLambda(this)), null, 7);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }

    /** The opt-in screen's continue button (ListViewModelOptIn.submitOptIn). */
    public final void submit() {
        ListViewModelOptIn.submitOptIn(this);
    }

    /** The loyalty opt-in screen's factory: the view model over the graph's profile and loyalty repositories. */
    public static final androidx.lifecycle.ViewModelProvider.Factory Factory = new androidx.lifecycle.ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
            AppComponent component = AppComponentHolder.getAppComponent();
            // The application holder's value must be a PregBabyApplication, or the cast throws
            // ClassCastException. The providers are asked again on each create call.
            return (T) new ListViewModel(
                    (PregBabyApplication) component.applicationHolder.value,
                    component.getProfileProvider().get(),
                    component.getLoyaltyRepositoryProvider().get());
        }
    };
}
