package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An object that can provide a representation for inclusion in a message digest.
 */
public interface DigestKey {

    Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Feed every part that takes part in equals into the digest, so equal keys give equal digests.
     */
    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object other);

    @Override
    int hashCode();
}
