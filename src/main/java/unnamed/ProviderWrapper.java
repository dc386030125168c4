/*
 * Holds one final reference to a BabyNamesListFragment, set at construction.
 */
package unnamed;

public final class ProviderWrapper {
    public final BabyNamesListFragment delegate;

    public ProviderWrapper(BabyNamesListFragment delegate) {
        this.delegate = delegate;
    }
}
