/*
 * Gender enum whose RTB value is the first character of the constant name, so M, F or O.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Gender {
    MALE,
    FEMALE,
    OTHER;

    @NotNull
    public static final RtbTypeLookup Companion = new RtbTypeLookup();

    @NotNull
    public final String getRtbValue() {
        return String.valueOf(CharSequenceUtils.firstChar(name()));
    }
}
