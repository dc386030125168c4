/*
 * Tables that map AuthStatus and ConfigStatus ordinals to the case numbers 1, 2 and 3 used by
 * switch statements, so a switch keeps working if the enum constants are reordered. Each entry is
 * set in its own try block, so a missing constant (NoSuchFieldError) leaves only that slot at 0
 * and does not stop class initialisation.
 */
package unnamed;

public abstract class EnumSwitchMappings2 {
    public static final int[] $SwitchMap$unnamed$AuthStatus = new int[AuthStatus.values().length];
    public static final int[] $SwitchMap$unnamed$ConfigStatus;

    static {
        try {
            $SwitchMap$unnamed$AuthStatus[AuthStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AuthStatus[AuthStatus.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AuthStatus[AuthStatus.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ConfigStatus = new int[ConfigStatus.values().length];
        try {
            $SwitchMap$unnamed$ConfigStatus[ConfigStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ConfigStatus[ConfigStatus.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
