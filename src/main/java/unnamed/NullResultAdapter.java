package unnamed;

/**
 * Extras lookup that resolves every key to null, through one shared instance.
 */
public final class NullResultAdapter extends ExtrasLookup {
    public static final NullResultAdapter INSTANCE = new NullResultAdapter();

    @Override
    public final Object resolve(ExtrasKey key) {
        return null;
    }
}
