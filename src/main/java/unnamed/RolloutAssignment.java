/*
 * Immutable value pairing a rollout variant with a parameter key, a parameter value and a template
 * version. Equality, hashing and the text form each use all four fields.
 */
package unnamed;

public final class RolloutAssignment extends RolloutAssignmentBase {
    public final RolloutVariantBase rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    /**
     * The argument is typed RolloutVariant but is stored under its base type RolloutVariantBase.
     */
    public RolloutAssignment(RolloutVariant rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutAssignmentBase) {
            RolloutAssignment rolloutAssignment = (RolloutAssignment) (RolloutAssignmentBase) obj;
            // The variant, key and value are compared with equals; the version is compared as a
            // long.
            if (this.rolloutVariant.equals(rolloutAssignment.rolloutVariant) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment.templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.rolloutVariant.hashCode() ^ 1000003;
        long j = this.templateVersion;
        // Uses the same 1000003 multiply-and-XOR chain over each field. The long version is folded
        // to an int by XORing its high and low 32 bits, as Long.hashCode does; version 1 gives 1.
        return (((((hashCode * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003) ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "RolloutAssignment{rolloutVariant=" + this.rolloutVariant + ", parameterKey=" + this.parameterKey + ", parameterValue=" + this.parameterValue + ", templateVersion=" + this.templateVersion + "}";
    }
}
