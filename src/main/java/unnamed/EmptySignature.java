package unnamed;

import java.security.MessageDigest;

/**
 * A signature that contributes no data to a digest.
 */
public final class EmptySignature implements DigestKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final String toString() {
        return "EmptySignature";
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
    }
}
