/*
 * A network constraint controller over a ConnectivityManager. It streams constraint state through
 * a flow built from a CoroutineTask and reports whether a work spec has a network constraint.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintTracker implements ConstraintController {

    public final ConnectivityManager connectivityManager;

    public NetworkConstraintTracker(
            final ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final CallbackFlowBuilder observeConstraints(
            final Constraints constraint) {
        return FlowUtils.buildFlow(
                new CoroutineTask(constraint, this, null, 7));
    }

    @Override
    public final boolean isConstraintMet(final WorkSpec workSpec) {
        // The result is true when the spec names a required network request or any network type
        // other than NOT_REQUIRED; it is false only when both are absent.
        boolean met = true;
        if (workSpec.constraints.getRequiredNetworkRequest() == null
                && workSpec.constraints.requiredNetworkType == NetworkType.NOT_REQUIRED) {
            met = false;
        }
        return met;
    }
}
