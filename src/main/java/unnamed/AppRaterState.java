/*
 * Immutable value holding the app-rater counters, which are opens and days since the last prompt
 * and the prompt count. Equality, hashing and toString each use all three fields.
 */
package unnamed;

public final class AppRaterState implements RaterState {
    public final int opensSinceLastPrompt;
    public final int daysSinceLastPrompt;
    public final int promptCount;

    public AppRaterState(int opensSinceLastPrompt, int daysSinceLastPrompt, int promptCount) {
        this.opensSinceLastPrompt = opensSinceLastPrompt;
        this.daysSinceLastPrompt = daysSinceLastPrompt;
        this.promptCount = promptCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppRaterState)) {
            return false;
        }
        AppRaterState appRaterState = (AppRaterState) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (opensSinceLastPrompt != appRaterState.opensSinceLastPrompt) {
            return false;
        }
        if (daysSinceLastPrompt != appRaterState.daysSinceLastPrompt) {
            return false;
        }
        return promptCount == appRaterState.promptCount;
    }

    @Override
    public int hashCode() {
        // Combines all three counters with multiplier 31 through combineHashInt, so states that
        // are equal under equals hash equally.
        return Integer.hashCode(promptCount) + AppUtils6.combineHashInt(daysSinceLastPrompt, Integer.hashCode(opensSinceLastPrompt) * 31, 31);
    }

    @Override
    public String toString() {
        // Assembles the three labeled counters and the closing parenthesis from the literals here,
        // using the Helpers methods.
        return Helpers.appendIntAndToString(Helpers.buildPairString(opensSinceLastPrompt, daysSinceLastPrompt, "AppRater(opensSinceLastPrompt=", ", daysSinceLastPrompt=", ", promptCount="), promptCount, ")");
    }
}
