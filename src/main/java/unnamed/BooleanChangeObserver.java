/*
 * Starts or stops a countdown as an observed Boolean changes, using the countdown bounds of the
 * screen's current nextUp info.
 */
package unnamed;

public final class BooleanChangeObserver implements Observer {

    public final NextUpScreen activity;
    public final NextUpCardView viewModel;

    public BooleanChangeObserver(NextUpScreen activity, NextUpCardView viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object data) {
        // data must be a non-null Boolean. nextUp is read on every change, so the latest bounds
        // are used.
        Boolean isOnScreen = (Boolean) data;

        NextUpInfo nextUp = this.activity.nextUp;
        if (isOnScreen.booleanValue()) {
            this.viewModel.startCountdown(nextUp.countdownStart, nextUp.countdownEnd);
        } else {
            this.viewModel.stopCountdown();
        }
    }
}
