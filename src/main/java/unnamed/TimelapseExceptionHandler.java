package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * Logs uncaught coroutine errors from the timelapse screen, then takes the creation screen out of
 * its busy state (InitialState with no progress) and has it show the general error.
 */
public final class TimelapseExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandlerElement {

    public final ApplicationViewModel viewModel;

    @Override
    public final void reportException(Throwable th) {
        Logger2.log("TimelapseViewModel", th, ErrorMessages.UNCAUGHT_ERROR);
        ApplicationViewModel viewModel = this.viewModel;
        viewModel.emitEvent(new InitialState(null));
        viewModel.showMessage(com.fenvetix.pregnancytracker.R.string.error__general, th);
    }

    public TimelapseExceptionHandler(ApplicationViewModel applicationViewModel) {
        super(ExceptionHandlerKey.INSTANCE);
        this.viewModel = applicationViewModel;
    }
}
