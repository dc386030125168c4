/*
 * Passes a value to the wrapped observer only when the state's version differs from the last one
 * passed, dropping repeats within one version.
 */
package unnamed;

import androidx.lifecycle.Observer;

public final class VersionGuardObserver implements Observer {
    /**
     * Starting at -1 lets the first value through unless the version is itself -1.
     */
    public int lastVersion = -1;
    public final ConnectivityState $this_observeVersioned;
    public final Observer $wrapped;

    public VersionGuardObserver(ConnectivityState state, Observer wrapped) {
        this.$this_observeVersioned = state;
        this.$wrapped = wrapped;
    }

    @Override
    public final void onChanged(Object data) {
        int version = this.$this_observeVersioned.version;
        if (this.lastVersion != version) {
            this.lastVersion = version;
            this.$wrapped.onChanged(data);
        }
    }
}
