/*
 * Holds either a result value or an error; each constructor fills one and leaves the other null.
 */
package unnamed;

import java.util.Arrays;

public final class ErrorOrValue {
    public final ResultValue value;
    public final Throwable error;

    public ErrorOrValue(ResultValue value) {
        this.value = value;
        this.error = null;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ErrorOrValue) {
            ErrorOrValue errorOrValue = (ErrorOrValue) object;
            ResultValue resultValue = this.value;
            // Values match only when they are the same instance, not by equals.
            if (resultValue != null && resultValue == errorOrValue.value) {
                return true;
            }
            Throwable th = this.error;
            // Errors match by toString, so two separate exceptions of the same class with the same
            // message are equal; a value never equals an error.
            if (th != null && errorOrValue.error != null) {
                return th.toString().equals(errorOrValue.error.toString());
            }
        }
        return false;
    }

    public final int hashCode() {
        // The error is hashed through its string, so errors that are equal under equals get the
        // same hash.
        return Arrays.hashCode(new Object[]{this.value, this.error == null ? null : this.error.toString()});
    }

    public ErrorOrValue(Throwable error) {
        this.error = error;
        this.value = null;
    }
}
