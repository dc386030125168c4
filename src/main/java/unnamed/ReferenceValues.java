/*
 * Immutable triple of doubles with value equality, hashing and a readable string form.
 */
package unnamed;

public final class ReferenceValues {
    public final double large;
    public final double medium;
    public final double small;

    public ReferenceValues(double large, double medium, double small) {
        this.large = large;
        this.medium = medium;
        this.small = small;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReferenceValues)) {
            return false;
        }
        ReferenceValues other = (ReferenceValues) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
        // keeps equals consistent with Double.hashCode.
        if (Double.compare(this.large, other.large) != 0) {
            return false;
        }
        if (Double.compare(this.medium, other.medium) != 0) {
            return false;
        }
        return Double.compare(this.small, other.small) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields as (large*31 + medium)*31 + small over each Double.hashCode.
        return Double.hashCode(this.small) + (Double.hashCode(this.medium) + Double.hashCode(this.large) * 31) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ReferenceValues(large=" + this.large + ", medium=" + this.medium + ", small=" + this.small + ")";
    }
}
