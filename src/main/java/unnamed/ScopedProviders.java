package unnamed;

import dagger.internal.DoubleCheck;

/**
 * The scoped bindings of the graph: a provider wrapped here builds its value on the first get()
 * (once, also under concurrent calls) and hands back that same value on every later call.
 */
public final class ScopedProviders {

    private ScopedProviders() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Provider3 memoize(javax.inject.Provider delegate) {
        if (delegate instanceof Memoized) {
            return (Provider3) delegate;
        }
        return new Memoized(DoubleCheck.provider(delegate));
    }

    /** A provider that already hands back one value; wrapping it again changes nothing. */
    @SuppressWarnings("rawtypes")
    private static final class Memoized implements Provider3 {
        private final javax.inject.Provider once;

        Memoized(javax.inject.Provider once) {
            this.once = once;
        }

        @Override
        public Object get() {
            return once.get();
        }
    }
}
