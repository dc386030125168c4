/*
 * Immutable result holding one ok flag. equals and hashCode both depend on ok alone, so two
 * instances with the same flag are equal and hash alike; toString renders the flag through
 * StringUtils.format.
 */
package unnamed;

public final class EnrollStatusSuccess {
    public final boolean ok;

    public EnrollStatusSuccess(boolean ok) {
        this.ok = ok;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnrollStatusSuccess)) {
            return false;
        }
        return this.ok == ((EnrollStatusSuccess) obj).ok;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.ok);
    }

    @Override
    public final String toString() {
        return StringUtils.format("OnEnrollLoyaltyUserStatusSuccessDeferred(ok=", ")", this.ok);
    }
}
