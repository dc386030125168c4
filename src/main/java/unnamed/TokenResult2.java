/*
 * Immutable value holding a token string with its expiration and creation timestamps. Equality,
 * hashing and the text form all use these three fields, so two results are equal only when every
 * field matches.
 */
package unnamed;

public final class TokenResult2 {
    public final String token;
    public final long expirationTimestamp;
    public final long creationTimestamp;

    public TokenResult2(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TokenResult2)) {
            return false;
        }
        TokenResult2 other = (TokenResult2) obj;
        // The token is dereferenced directly, so a result built with a null token throws
        // NullPointerException here and in hashCode.
        if (this.token.equals(other.token) && this.expirationTimestamp == other.expirationTimestamp && this.creationTimestamp == other.creationTimestamp) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into a running value, which is multiplied by 1000003 between steps.
        // A long is first folded to an int by XORing its high and low 32 bits; for example,
        // 0x100000002 folds to 3.
        int b = (((this.token.hashCode() ^ 1000003) * 1000003) ^ ((int) (this.expirationTimestamp ^ (this.expirationTimestamp >>> 32)))) * 1000003;
        long j = this.creationTimestamp;
        return b ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        // The text form labels the class InstallationTokenResult and the timestamps
        // tokenExpirationTimestamp and tokenCreationTimestamp, which differ from these field
        // names.
        StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.expirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        return StringUtils.appendTail(sb, this.creationTimestamp, "}");
    }
}
