package unnamed;

/**
 * Where the notification-permission soft ask stands: not shown yet, to be asked again after 7, 14
 * or 45 days, or not to be asked again. Stored by constant name.
 */
public enum PromptState {
    Initial,
    After7Days,
    After14Days,
    After45Days,
    None;

    /** The state after the prompt was shown in this one: each wait is followed by the next, the last by None. */
    public PromptState nextState() {
        switch (this) {
            case Initial:
                return After7Days;
            case After7Days:
                return After14Days;
            case After14Days:
                return After45Days;
            default:
                return None;
        }
    }

    /** The state stored under this name, or Initial for a missing or unknown name. */
    public static PromptState getStateByName(String name) {
        for (PromptState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }
        return Initial;
    }
}
