/*
 * Produces and checks fixed-length tags through an AeadCipher's computeMac. process returns the
 * tag for some data. initialize recomputes the tag for the data and compares it with the given
 * tag, returning quietly on a match and raising a general security error otherwise.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class TruncatedTagMac implements BlockCipherOps {
    public final AeadCipher aead;
    public final int tagSize;

    public TruncatedTagMac(AeadCipher aead, int tagSize)
        throws InvalidAlgorithmParameterException, 
               InvalidKeyException, 
               NoSuchAlgorithmException, 
               BadPaddingException, 
               IllegalBlockSizeException, 
               NoSuchPaddingException {
        this.aead = aead;
        this.tagSize = tagSize;
        // Sizes below 10 bytes are rejected before any computation; 10 itself is accepted.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // A tag over empty input is computed and discarded, so computeMac failures for this cipher
        // and size surface from the constructor.
        this.aead.computeMac(tagSize, new byte[0]);
    }

    @Override
    public final byte[] process(byte[] data)
        throws InvalidAlgorithmParameterException, 
               InvalidKeyException, 
               NoSuchAlgorithmException, 
               BadPaddingException, 
               IllegalBlockSizeException, 
               NoSuchPaddingException {
        return this.aead.computeMac(this.tagSize, data);
    }

    @Override
    public final void initialize(byte[] tag, byte[] data)
        throws InvalidAlgorithmParameterException, 
               InvalidKeyException, 
               NoSuchAlgorithmException, 
               BadPaddingException, 
               IllegalBlockSizeException, 
               NoSuchPaddingException {
        byte[] computedTag = process(data);
        // Any difference in length or content between the recomputed and supplied tags leads to
        // the invalid MAC error.
        if (DispatcherSource.bytesEqual(computedTag, tag)) {
            return;
        }
        Unreachable.throwGeneralSecurity("invalid MAC");
    }
}
