/*
 * Game page identified only by its TutorialType. equals compares types by reference, hashCode
 * delegates to the type and so needs it non-null, and toString gives Tutorial(type=...).
 */
package unnamed;

public final class TutorialStep implements BabyNamesGamePage {
    public final TutorialType type;

    public TutorialStep(TutorialType type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TutorialStep)) {
            return false;
        } else {
            return this.type == ((TutorialStep) other).type;
        }
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "Tutorial(type=" + this.type + ")";
    }
}
