/*
 * Tracks whether the app is in the foreground from activity lifecycle events and tells a listener
 * when that changes. kind fixes which listener type the shared listener field is cast to: 0 for
 * ActivityForegroundListener, 1 for AppForegroundListener, anything else for
 * ProcessForegroundListener. A start marks the app foreground; a stop recomputes the state from
 * the process importance. Listeners hear only real changes, and only once hasStarted is true.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker3 implements Application.ActivityLifecycleCallbacks {

    /**
     * The listener must match the type for this kind, otherwise the cast in the start and stop
     * handlers throws ClassCastException.
     */
    public final int kind;
    /**
     * Last known state; both handlers compare against it so repeated events with the same result
     * send nothing.
     */
    public boolean isForeground;
    /**
     * While false, isForeground still updates but nothing is sent, so a listener attached later is
     * told only of changes made after this becomes true.
     */
    public boolean hasStarted;
    /**
     * May be null, in which case state is tracked but no one is told.
     */
    public Object listener;

    public ForegroundTracker3(int kind) {
        this.kind = kind;
    }

    private void setEnabled(boolean enabled) {
    }

    private void setStarted(boolean started) {
    }

    private void setForeground(boolean foreground) {
    }

    private final void handleCreate(final Activity activity, final Bundle bundle) {
    }

    private final void handleRecreate(final Activity activity, final Bundle bundle) {
    }

    private final void handleEnter(final Activity activity, final Bundle bundle) {
    }

    private final void handleStart(final Activity activity) {
    }

    private final void handleStop(final Activity activity) {
    }

    private final void handleDestroyed(final Activity activity) {
    }

    private final void handleDetach(final Activity activity) {
    }

    private final void handleAttach(final Activity activity) {
    }

    private final void handleIdle(final Activity activity) {
    }

    private final void handleResume(final Activity activity) {
    }

    private final void handlePause(final Activity activity) {
    }

    private final void handleDestroy(final Activity activity) {
    }

    private final void handleExit(final Activity activity, final Bundle bundle) {
    }

    private final void handleRestore(final Activity activity, final Bundle bundle) {
    }

    private final void handleSaveState(final Activity activity, final Bundle bundle) {
    }

    /**
     * Returns false for every kind, so a stop decides the state from the importance check alone.
     */
    public boolean shouldNotifyForeground() {
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    public void dispatchForeground(final boolean b) {
        // No-op for every kind.
    }

    /**
     * Created, destroyed, paused, resumed and save-state events leave the state as it is; only
     * start and stop move it.
     */
    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        // Any activity start means foreground; if the state is already true nothing is sent, so
        // several activities starting in a row notify at most once.
        switch (this.kind) {
            case 0:
                if (!this.isForeground) {
                    this.isForeground = true;
                    if (this.hasStarted) {
                        this.dispatchForeground(true);
                        ActivityForegroundListener listener = (ActivityForegroundListener) this.listener;
                        if (listener != null) {
                            listener.onForegroundChanged(true);
                        }
                    }
                }
                return;
            case 1:
                if (!this.isForeground) {
                    this.isForeground = true;
                    if (this.hasStarted) {
                        this.dispatchForeground(true);
                        AppForegroundListener listener = (AppForegroundListener) this.listener;
                        if (listener != null) {
                            listener.onForegroundChanged(true);
                        }
                    }
                }
                return;
            default:
                if (!this.isForeground) {
                    this.isForeground = true;
                    if (this.hasStarted) {
                        this.dispatchForeground(true);
                        ProcessForegroundListener listener = (ProcessForegroundListener) this.listener;
                        if (listener != null) {
                            listener.onForegroundChanged(true);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        // Defaults to background; it becomes true only when the check below passes.
        boolean a = false;
        switch (this.kind) {
            case 0:
                // If the importance read here equals IMPORTANCE_FOREGROUND the state stays true
                // and nothing fires; any other importance flips isForeground to false and, once
                // hasStarted, tells the listener false.
                if (com.onetrust.otpublishers.headless.Internal.Helper.a.g().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || this.shouldNotifyForeground()) {
                    a = true;
                }
                if (this.isForeground != a) {
                    this.isForeground = a;
                    if (this.hasStarted) {
                        this.dispatchForeground(a);
                        ActivityForegroundListener listener = (ActivityForegroundListener) this.listener;
                        if (listener != null) {
                            listener.onForegroundChanged(a);
                        }
                    }
                }
                return;
            case 1:
                if (com.onetrust.otpublishers.headless.Internal.Helper.a.g().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || this.shouldNotifyForeground()) {
                    a = true;
                }
                if (this.isForeground != a) {
                    this.isForeground = a;
                    if (this.hasStarted) {
                        this.dispatchForeground(a);
                        AppForegroundListener listener = (AppForegroundListener) this.listener;
                        if (listener != null) {
                            listener.onForegroundChanged(a);
                        }
                    }
                }
                return;
            default:
                if (com.onetrust.otpublishers.headless.Internal.Helper.a.g().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || this.shouldNotifyForeground()) {
                    a = true;
                }
                if (this.isForeground != a) {
                    this.isForeground = a;
                    if (this.hasStarted) {
                        this.dispatchForeground(a);
                        ProcessForegroundListener listener = (ProcessForegroundListener) this.listener;
                        if (listener != null) {
                            listener.onForegroundChanged(a);
                        }
                    }
                }
                return;
        }
    }
}
