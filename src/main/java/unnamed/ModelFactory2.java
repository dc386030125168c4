/*
 * Factory that ignores the requested class and extras and returns a new SavedStateHandlesHolder on
 * every call.
 */
package unnamed;

import kotlin.reflect.KClass;

public final class ModelFactory2 implements ViewModelProviderFactory {
    @Override
    public final CloseableRegistry create(KClass key, CreationExtras extras) {
        return new SavedStateHandlesHolder();
    }
}
