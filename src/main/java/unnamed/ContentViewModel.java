/*
 * Wraps the loyalty repository's sync result flow as LiveData state and, when constructed,
 * launches a task on the repository in viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.Objects;

/**
 * View model whose state follows the repository's result flow.
 */
public final class ContentViewModel extends BaseViewModel {

    public final LiveData state;

    public ContentViewModel(PregBabyApplication application, LoyaltyProgramRepo loyaltyProgramService) {
        super(application);

        Objects.requireNonNull(application);
        Objects.requireNonNull(loyaltyProgramService);

        final FlowAdapter viewModelFlow = new FlowAdapter(loyaltyProgramService.getSyncResultFlow(), 9);
        // state is created once here; getState returns this same instance on every call.
        state = BaseViewModel.stateIn(this, viewModelFlow, null, 7);

        // Start the repository's work in the view model scope
        CoroutineLauncher.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                null,
                null,
                new SuspendTask(loyaltyProgramService, null, 25),
                3
        );

    }

    @Override
    public final LiveData getState() {
        return state;
    }
}
