/*
 * Maps Encoding ordinals to case numbers, 1 for ascii and 2 for utf; unlisted ordinals read 0, and
 * a missing constant is skipped.
 */
package unnamed;

public abstract class EncodingSwitchMap {
    public static final int[] $SwitchMap$unnamed$Encoding = new int[Encoding.values().length];

    static {
        try {
            $SwitchMap$unnamed$Encoding[Encoding.ascii.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Encoding[Encoding.utf.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
