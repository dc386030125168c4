/*
 * Immutable value of three trimester ints, equal only when all three match.
 */
package unnamed;

public final class PregnancyProgress {
    public final int trimester1;
    public final int trimester2;
    public final int trimester3;

    public PregnancyProgress(int trimester1, int trimester2, int trimester3) {
        this.trimester1 = trimester1;
        this.trimester2 = trimester2;
        this.trimester3 = trimester3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, null included, is unequal.
        if (!(obj instanceof PregnancyProgress)) {
            return false;
        }
        PregnancyProgress other = (PregnancyProgress) obj;
        return this.trimester1 == other.trimester1 && this.trimester2 == other.trimester2 && this.trimester3 == other.trimester3;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in order: trimester1's hash times 31, then trimester2 through
        // AppUtils6.combineHashInt, then trimester3's hash added, so equal values hash alike.
        return Integer.hashCode(this.trimester3) + AppUtils6.combineHashInt(this.trimester2, Integer.hashCode(this.trimester1) * 31, 31);
    }

    @Override
    public final String toString() {
        return Helpers.appendIntAndToString(Helpers.buildPairString(this.trimester1, this.trimester2, "PregnancyProgress(trimester1=", ", trimester2=", ", trimester3="), this.trimester3, ")");
    }
}
