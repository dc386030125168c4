/*
 * A value object pairing a rollout id with a variant id. Equality, hashing and the text form all
 * depend on both ids, and both must be non-null for equals and hashCode.
 */
package unnamed;

public final class RolloutVariant extends RolloutAssignment {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String str, String str2) {
        this.rolloutId = str;
        this.variantId = str2;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutAssignment) {
            RolloutVariant rolloutVariant = (RolloutVariant) ((RolloutAssignment) obj);
            if (this.rolloutId.equals(rolloutVariant.rolloutId) && this.variantId.equals(rolloutVariant.variantId)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the two hashes with 1000003 as (h1 ^ 1000003) * 1000003 ^ h2, so equal pairs
        // always hash equally, and swapping the ids usually changes the result.
        return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RolloutVariant{rolloutId=");
        sb.append(this.rolloutId);
        sb.append(", variantId=");
        return FormatUtils.appendTail(this.variantId, "}", sb);
    }
}
