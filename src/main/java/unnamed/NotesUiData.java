/*
 * Immutable value holding whether a notes save is in progress; equality, hash and text form all
 * depend on that single flag.
 */
package unnamed;

public final class NotesUiData {
    public final boolean isSaveInProgress;

    public NotesUiData(boolean isSaveInProgress) {
        this.isSaveInProgress = isSaveInProgress;
    }

    /**
     * Two instances with the same flag are equal, and hashCode agrees with this through
     * Boolean.hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotesUiData)) {
            return false;
        }
        return this.isSaveInProgress == ((NotesUiData) obj).isSaveInProgress;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSaveInProgress);
    }

    @Override
    public final String toString() {
        return StringHelpers.formatBoolean("NotesUiData(isSaveInProgress=", ")", this.isSaveInProgress);
    }
}
