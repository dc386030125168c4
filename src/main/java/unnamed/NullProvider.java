/*
 * ProviderSource that has no ad items: the primary, secondary and tertiary getters all return
 * null.
 */
package unnamed;

public final class NullProvider implements ProviderSource {
    @Override
    public final AdItem getPrimary() {
        return null;
    }

    @Override
    public final AdItem getSecondary() {
        return null;
    }

    @Override
    public final AdItem getTertiary() {
        return null;
    }
}
