/*
 * Forwards each observed value, cast to Boolean, into the view model's switch state; both branches
 * of the switch do the same update whatever the key is.
 */
package unnamed;

public final class BooleanObserver implements Observer {

    public final int switchId;
    public final SwitchViewModel viewModel;

    public BooleanObserver(
            final SwitchViewModel switchViewModel, final int key) {
        this.switchId = key;
        this.viewModel = switchViewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        int key = this.switchId;
        SwitchViewModel viewModel = this.viewModel;
        // The value must be a Boolean or null, or the cast throws ClassCastException.
        Boolean new_state = (Boolean)o;
        switch (key) {
            case 0:
                viewModel.switchState.update(new_state);
                break;
            default:
                viewModel.switchState.update(new_state);
        }
    }
}
