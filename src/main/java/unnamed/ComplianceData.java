/*
 * Immutable value pairing a required privacy context with an optional product id origin; equality,
 * hashing and text are all built from those two fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ComplianceData extends ComplianceDataBase {

    @NonNull
    public final PrivacyContext privacyContext;
    @Nullable
    public final ProductIdOrigin productIdOrigin;

    public ComplianceData(
            @NonNull PrivacyContext privacyContext,
            @Nullable ProductIdOrigin productIdOrigin) {
        this.privacyContext = privacyContext;
        this.productIdOrigin = productIdOrigin;
    }

    @Override
    public final String toString() {
        return "ComplianceData{" +
                "privacyContext=" + privacyContext +
                ", productIdOrigin=" + productIdOrigin +
                "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ComplianceDataBase) {
            ComplianceData that = (ComplianceData) o;
            // Origins compare as equal when both are null or when equals on them holds.
            return (this.privacyContext.equals(that.privacyContext))
                    && ((this.productIdOrigin == null) ? (that.productIdOrigin == null) : this.productIdOrigin.equals(that.productIdOrigin));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Starts at 1, multiplies by 1000003 and XORs in each field's hash in turn; a null origin
        // adds 0, which leaves the second product unchanged.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.privacyContext.hashCode();
        h$ *= 1000003;
        h$ ^= (this.productIdOrigin == null) ? 0 : this.productIdOrigin.hashCode();
        return h$;
    }

}
