/*
 * Pairs a MessageDigest with one DigestResult made per holder, which getResult returns every time.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHolder implements Digest {
    public final DigestResult result = new DigestResult();
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final DigestResult getResult() {
        return this.result;
    }
}
