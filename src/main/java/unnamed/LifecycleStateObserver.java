package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleStateObserver implements StateChangeListener {
    public final MenuHostHelper lifecycleHandler;
    public final LifecycleState2 lifecycleState;
    public final MenuProvider observer;

    public LifecycleStateObserver(MenuHostHelper lifecycleHandler, LifecycleState2 lifecycleState, MenuProvider observer) {
        this.lifecycleHandler = lifecycleHandler;
        this.lifecycleState = lifecycleState;
        this.observer = observer;
    }

    @Override
    public final void onStateChanged(LifecycleOwner2 source, LifecycleEvent event) {
        MenuHostHelper helper = this.lifecycleHandler;
        helper.getClass();
        Runnable onInvalidate = helper.onInvalidate;
        CopyOnWriteArrayList menuProviders = helper.menuProviders;
        LifecycleState2 state = this.lifecycleState;
        // The provider is added when the lifecycle moves up to the target state and removed when
        // it moves down from it. ON_DESTROY removes it fully and is checked before the downward
        // event. The menu is invalidated after each change.
        if (event == LifecycleEvent.upTo(state)) {
            menuProviders.add(this.observer);
            onInvalidate.run();
        } else if (event == LifecycleEvent.ON_DESTROY) {
            helper.removeMenuProvider(this.observer);
        } else if (event == LifecycleEvent.downFrom(state)) {
            menuProviders.remove(this.observer);
            onInvalidate.run();
        }
    }
}
