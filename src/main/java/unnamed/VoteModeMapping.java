package unnamed;

public abstract class VoteModeMapping {

    /**
     * Indexed by PollMode ordinal: Vote maps to 1, Results to 2, and any other constant to 0.
     */
    public static final int[] $SwitchMap$unnamed$PollMode;

    static {
        int[] mapping = new int[PollMode.values().length];
        // NoSuchFieldError is caught so the table still builds if a constant is missing at run
        // time.
        try {
            mapping[PollMode.Vote.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PollMode.Results.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PollMode = mapping;
    }

}
