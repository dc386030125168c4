/*
 * Immutable value that pairs a progress amount with an animate flag and uses value-based equality;
 * it serves both as a UI state and as a quiz effect.
 */
package unnamed;

public final class ProgressState implements UiState, QuizEffect {
    public final boolean animate;
    public final float progress;

    public ProgressState(float progress, boolean animate) {
        this.progress = progress;
        this.animate = animate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, which matches
            // Float.hashCode below.
            return (obj instanceof ProgressState) && Float.compare(this.progress, ((ProgressState) obj).progress) == 0 && this.animate == ((ProgressState) obj).animate;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The progress hash times 31, plus the animate hash.
        return Boolean.hashCode(this.animate) + Float.hashCode(this.progress) * 31;
    }

    @Override
    public final String toString() {
        return "Progress(progress=" + this.progress + ", animate=" + this.animate + ")";
    }
}
