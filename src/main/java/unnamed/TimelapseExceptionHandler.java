package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * Logs uncaught coroutine errors from the timelapse screen, then launches a follow-up task in the
 * view model's scope.
 */
public final class TimelapseExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {

    public final ApplicationViewModel viewModel;

    @Override
    public final void reportException(Throwable th) {
        Logger2.log("TimelapseViewModel", th, ErrorMessages.UNCAUGHT_ERROR);
        ApplicationViewModel viewModel = this.viewModel;
        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new ViewModelTask(viewModel, null, 13), 3);
    }

    public TimelapseExceptionHandler(ApplicationViewModel applicationViewModel) {
        super(ExceptionHandlerKey.INSTANCE);
        this.viewModel = applicationViewModel;
    }
}
