/*
 * An immutable value holding a token, its expiration timestamp and a response code; equality,
 * hashing and text all accept a null token and a null code.
 */
package unnamed;

public final class TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final ResponseCode responseCode;

    public TokenResult(String token2, long tokenExpirationTimestamp2, ResponseCode responseCode2) {
        this.token = token2;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp2;
        this.responseCode = responseCode2;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult tokenResult = (TokenResult) o;
            String str = tokenResult.token;
            String str2 = this.token;
            // Two results are equal only when all three fields match, with null matching null.
            if ((str2 == null ? str == null : str2.equals(str)) && this.tokenExpirationTimestamp == tokenResult.tokenExpirationTimestamp) {
                ResponseCode responseCode2 = tokenResult.responseCode;
                ResponseCode responseCode3 = this.responseCode;
                if (responseCode3 == null ? responseCode2 == null : responseCode3.equals(responseCode2)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        int i;
        String str = this.token;
        // Each step XORs a field hash in and multiplies by 1000003, so equal results hash equally;
        // a null field contributes 0.
        int hashCode = ((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003;
        long j = this.tokenExpirationTimestamp;
        // The long is folded to an int by XORing its high and low 32 bits: 2^32 + 5 folds to 1 ^ 5
        // = 4.
        int i2 = (hashCode ^ ((int) (j ^ (j >>> 32)))) * 1000003;
        ResponseCode responseCode2 = this.responseCode;
        if (responseCode2 != null) {
            i = responseCode2.hashCode();
        } else {
            i = 0;
        }
        return i2 ^ i;
    }

    public final String toString() {
        String str = this.token;
        long j = this.tokenExpirationTimestamp;
        // String.valueOf prints a null code as "null" instead of throwing.
        String valueOf = String.valueOf(this.responseCode);
        StringBuilder sb = new StringBuilder("TokenResult{token=");
        sb.append(str);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(j);
        sb.append(", responseCode=");
        sb.append(valueOf);
        sb.append("}");
        return sb.toString();
    }
}
