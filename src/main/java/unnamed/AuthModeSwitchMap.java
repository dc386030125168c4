/*
 * Maps AuthType ordinals to switch case numbers (User 1, Authentication 2), leaving unlisted slots
 * at 0 and skipping any constant that raises NoSuchFieldError.
 */
package unnamed;

public abstract class AuthModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$AuthMode;

    static {
        int[] map = new int[AuthType.values().length];
        $SwitchMap$unnamed$AuthMode = map;
        try {
            map[AuthType.User.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$AuthMode[AuthType.Authentication.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
