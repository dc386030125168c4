/*
 * Maps each PollData.UiMode ordinal to a switch case number: Vote to 1, Results to 2, and any
 * other mode to 0. A missing constant is caught and left at 0.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData;

public abstract class VoteModeMapping {

    public static final int[] $SwitchMap$unnamed$PollMode;

    static {
        int[] mapping = new int[PollData.UiMode.values().length];
        try {
            mapping[PollData.UiMode.Vote.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PollData.UiMode.Results.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$PollMode = mapping;
    }

}
