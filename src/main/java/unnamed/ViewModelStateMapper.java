/*
 * Maps each SetupState ordinal to a fixed case number from 1 to 3 for use in switches; the ordinal
 * of any other constant stays 0.
 */
package unnamed;

public abstract class ViewModelStateMapper {
    public static final int[] $SwitchMap$unnamed$SetupState = new int[SetupState.values().length];

    static {
        // Each assignment is caught on its own, so a missing constant leaves only its own slot at
        // 0.
        try {
            $SwitchMap$unnamed$SetupState[SetupState.SETUP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SetupState[SetupState.READY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SetupState[SetupState.SETUP_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
