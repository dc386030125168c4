/*
 * Immutable value holder for three sign-up screen fields with value equality and a readable
 * toString.
 */
package unnamed;

public final class SignupExchangeData {
    public final boolean showStatePicker;
    public final boolean isFormSubmitInProgress;
    public final SignUpOption signupInitiator;

    public SignupExchangeData(boolean showStatePicker, boolean isFormSubmitInProgress, SignUpOption signupInitiator) {
        super();
        this.showStatePicker = showStatePicker;
        this.isFormSubmitInProgress = isFormSubmitInProgress;
        this.signupInitiator = signupInitiator;
    }

    @Override
    public final String toString() {
        return "SignupValueExchangeData(showStatePicker=" + showStatePicker + ", isFormSubmitInProgress=" + isFormSubmitInProgress + ", signupInitiator=" + signupInitiator + ")";
    }

    @Override
    public final int hashCode() {
        // The two flags are folded into a partial hash first; the initiator's hash is added last,
        // 0 when null.
        int hash = StringUtils.hashBoolean(Boolean.hashCode(showStatePicker) * 31, 31, isFormSubmitInProgress);
        SignUpOption initiator = signupInitiator;
        return hash + (initiator == null ? 0 : initiator.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof SignupExchangeData) {
                SignupExchangeData that = (SignupExchangeData) other;
                if (showStatePicker != that.showStatePicker) {
                    return false;
                }

                if (isFormSubmitInProgress != that.isFormSubmitInProgress) {
                    return false;
                }

                // The initiator is compared by reference, so two distinct SignUpOption objects
                // make the holders unequal even if they are equal by equals.
                if (signupInitiator != that.signupInitiator) {
                    return false;
                }

            } else {
                return false;
            }

            return true;
        }
    }
}
