/*
 * Runnable that gates one session command on the presenter's helper. If helper.isCommandAvailable
 * accepts the controller and command code, the controller is marked resumed and the command is
 * dispatched with a task that calls action.perform. Otherwise the action never runs, and
 * ResumePresenter.sendError reports a CommandError with code -4 for the session. For code 27, the
 * action runs synchronously before dispatch.
 */
package unnamed;

public final class ResumeTask implements Runnable {
    public final ResumePresenter presenter;
    public final ControllerInfo request;
    public final int requestCode;
    public final MediaSessionImpl callback;
    public final int sessionId;
    public final SessionAction action;

    public ResumeTask(ResumePresenter presenter, ControllerInfo request, int requestCode,
                      MediaSessionImpl callback, int sessionId, SessionAction action) {
        this.presenter = presenter;
        this.request = request;
        this.requestCode = requestCode;
        this.callback = callback;
        this.sessionId = sessionId;
        this.action = action;
    }

    @Override
    public final void run() {
        SharedHelper helper = presenter.helper;
        if (helper.isCommandAvailable(request, requestCode)) {
            ControllerCallback callbackWithRemoteError = callback.controllerCallback;
            callback.markResumed(request);
            // getClass() serves as a null check on the controller callback, throwing
            // NullPointerException if it is null.
            callbackWithRemoteError.getClass();
            if (requestCode == 27) {
                // Runs the action right away and hands the helper a no-op task instead.
                action.perform(callback, request, sessionId);
                helper.dispatchCommand(request, requestCode, new NoOpTask());
                return;
            }
            // Every code except 27 hands the action to the helper as a task instead of running it
            // here.
            helper.dispatchCommand(request, requestCode, () -> action.perform(callback, request, sessionId));
        } else {
            ResumePresenter.sendError(callback, request, sessionId, new CommandError(-4));
        }
    }
}
