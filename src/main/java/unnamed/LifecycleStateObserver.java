/*
 * Keeps one MenuProvider in a MenuHostHelper only while the observed lifecycle is at or above a
 * given state, and runs the helper's invalidate callback on each add or remove.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleStateObserver implements StateChangeListener {
    public final MenuHostHelper lifecycleHandler;
    public final Lifecycle.State lifecycleState;
    public final MenuProvider observer;

    public LifecycleStateObserver(MenuHostHelper lifecycleHandler, Lifecycle.State lifecycleState, MenuProvider observer) {
        this.lifecycleHandler = lifecycleHandler;
        this.lifecycleState = lifecycleState;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        MenuHostHelper helper = this.lifecycleHandler;
        // The getClass call throws NullPointerException if the helper is null.
        helper.getClass();
        Runnable onInvalidate = helper.onInvalidate;
        CopyOnWriteArrayList menuProviders = helper.menuProviders;
        Lifecycle.State state = this.lifecycleState;
        // upTo(state) is the event that enters the state, such as ON_START for STARTED, so the
        // provider is added then; downFrom(state) is the event that leaves it, such as ON_STOP.
        if (event == Lifecycle.Event.upTo(state)) {
            menuProviders.add(this.observer);
            onInvalidate.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // ON_DESTROY is tested before downFrom, so for CREATED, whose downFrom is ON_DESTROY,
            // the helper's removeMenuProvider is used instead of a plain list removal.
            helper.removeMenuProvider(this.observer);
        } else if (event == Lifecycle.Event.downFrom(state)) {
            menuProviders.remove(this.observer);
            onInvalidate.run();
        }
    }
}
