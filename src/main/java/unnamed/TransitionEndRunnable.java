/*
 * Runs when a transition ends and hands the stored transition back to the stored operation through
 * its c method. If FragmentManager logging is enabled at verbose level (2), it first logs that the
 * operation's transition has completed. Both kind values do exactly the same thing.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

public final class TransitionEndRunnable implements Runnable {

    /**
     * Stored and switched on, but case 0 and the default branch are identical, so the value does
     * not change behaviour.
     */
    public final int kind;
    public final androidx.fragment.app.f0 operation;
    public final androidx.fragment.app.g transition;

    public TransitionEndRunnable(androidx.fragment.app.f0 operation, androidx.fragment.app.g transition, int i) {
        this.kind = i;
        this.operation = operation;
        this.transition = transition;
    }

    @Override
    public final void run() {
        int k = this.kind;
        androidx.fragment.app.g transition = this.transition;
        androidx.fragment.app.f0 operation = this.operation;
        switch (k) {
            case 0:
                // The check skips building the log string when verbose logging is off.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.c(transition);
                break;
            default:
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.c(transition);
                break;
        }
    }
}
