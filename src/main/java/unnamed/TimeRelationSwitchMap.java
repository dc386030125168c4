package unnamed;

public abstract class TimeRelationSwitchMap {
    /**
     * Indexed by ordinal. Its values 1..3 are the case labels, and unmapped ordinals stay 0.
     */
    public static final int[] $SwitchMap$unnamed$TimeRelation;

    static {
        int[] ordinals = new int[HighlightMode.values().length];
        // Catching NoSuchFieldError lets class initialization finish when a constant is absent at
        // runtime.
        try {
            ordinals[HighlightMode.Past.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; left unmapped.
        }
        try {
            ordinals[HighlightMode.Future.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; left unmapped.
        }
        try {
            ordinals[HighlightMode.Current.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; left unmapped.
        }
        $SwitchMap$unnamed$TimeRelation = ordinals;
    }
}
