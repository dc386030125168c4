/*
 * Pairs each consent state with the lowercase string returned by getValue; for example, OPT_IN
 * maps to "opted_in".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ConsentStatus2 {
    UNKNOWN("unknown"),
    OPT_IN("opted_in"),
    OPT_OUT("opted_out");

    @NotNull
    private final String value;

    ConsentStatus2(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
