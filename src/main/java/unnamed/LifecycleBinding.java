/*
 * Binds a store owner to a result callback and an optional cancel callback. The constructor
 * rejects a null store or onResult through getClass(), which throws NullPointerException, but
 * onCancel may be null. The static lock and pending set are shared by every instance.
 */
package unnamed;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LifecycleBinding {
    public static final Object lock = new Object();
    public static final LinkedHashSet pending = new LinkedHashSet<>();
    public final Function0 onCancel;
    public final Function1 onResult;
    public final StoreOwner store;

    public LifecycleBinding(StoreOwner store, Function1 onResult, Function0 onCancel) {
        store.getClass();
        onResult.getClass();
        this.store = store;
        this.onResult = onResult;
        this.onCancel = onCancel;
    }

}
