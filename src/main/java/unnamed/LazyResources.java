/*
 * Holds a Context and five Kotlin lazies, each built from a ResourceInitializer given this object
 * and an index from 0 to 4. LazyKt.lazy defaults to the synchronized mode, so the first read of
 * each value runs its initializer under a lock.
 */
package unnamed;

import android.content.Context;

import kotlin.LazyKt;

public final class LazyResources {
    public final Context context;
    public final kotlin.Lazy prefsLazy;
    public final kotlin.Lazy dbLazy;
    public final kotlin.Lazy networkLazy;
    public final kotlin.Lazy cacheLazy;
    public final kotlin.Lazy fileLazy;

    public LazyResources(Context context) {
        this.context = context;
        this.prefsLazy = LazyKt.lazy(new ResourceInitializer(this, 0));
        this.dbLazy = LazyKt.lazy(new ResourceInitializer(this, 1));
        this.networkLazy = LazyKt.lazy(new ResourceInitializer(this, 2));
        this.cacheLazy = LazyKt.lazy(new ResourceInitializer(this, 3));
        this.fileLazy = LazyKt.lazy(new ResourceInitializer(this, 4));
    }
}
