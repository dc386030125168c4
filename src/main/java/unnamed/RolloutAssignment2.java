/*
 * Immutable value for one rollout assignment, a rollout and variant with a parameter key, value
 * and template version, whose equality, hash and text form cover all five fields.
 */
package unnamed;

public final class RolloutAssignment2 extends TypeRegistry {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment2(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TypeRegistry) {
            RolloutAssignment2 rollout = (RolloutAssignment2) ((TypeRegistry) obj);
            String str = rollout.rolloutId;
            // All four strings must match by equals and the versions numerically; a null string
            // field in this object makes the comparison throw.
            if (this.rolloutId.equals(str) && this.variantId.equals(rollout.variantId) && this.parameterKey.equals(rollout.parameterKey) && this.parameterValue.equals(rollout.parameterValue) && this.templateVersion == rollout.templateVersion) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in by XOR and then multiplied by 1000003, with int overflow
        // wrapping, so equal assignments always give equal hashes.
        int iHashCode = (((((((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode()) * 1000003) ^ this.parameterKey.hashCode()) * 1000003) ^ this.parameterValue.hashCode()) * 1000003;
        long j = this.templateVersion;
        // The long version is folded into an int by XOR of its high and low halves; for example
        // 0x100000002 gives 1 ^ 2 = 3.
        return iHashCode ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutAssignment{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        return StringFormatter.appendLongWithSuffix(sb, this.templateVersion, "}");
    }
}
