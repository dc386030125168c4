/*
 * Builds an authenticated cipher from a plain cipher and a separate MAC. encrypt encrypts first,
 * then appends a tag computed over the associated data, the ciphertext and an 8-byte length field.
 * decrypt splits the last tagLength bytes off as the tag and rebuilds the same MAC input. It hands
 * the tag and that input to mac.initialize before decrypting the remainder. A null associated data
 * value is treated as empty in both directions.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public final class AeadCipherWrapper implements AuthenticatedCipher {
    public final CipherCore cipher;
    public final BlockCipherOps mac;
    /**
     * Number of trailing bytes that decrypt splits off its input as the tag.
     */
    public final int tagLength;

    public AeadCipherWrapper(CipherCore cipher, BlockCipherOps mac, int tagLength) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagLength = tagLength;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] ciphertext = this.cipher.encrypt(plaintext);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // the tag covers the associated data, the ciphertext and the associated data length in bits
        ByteBuffer lengthBuffer = ByteBuffer.allocate(8);
        // ByteBuffer writes big-endian by default, so 5 bytes of associated data give a length
        // field of 40 as the eight bytes 00 00 00 00 00 00 00 28.
        return DispatcherSource.concat(new byte[][]{ciphertext, this.mac.process(DispatcherSource.concat(new byte[][]{associatedData, ciphertext, Arrays.copyOf(lengthBuffer.putLong(associatedData.length * 8L).array(), 8)}))});
    }

    @Override
    public final byte[] decrypt(byte[] data, byte[] associatedData) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        // Checking the length first keeps the copyOfRange bounds non-negative. For example, 48
        // bytes with a 16-byte tag split into ciphertext 0..32 and tag 32..48.
        if (data.length < this.tagLength) {
            ErrorThrower.throwGeneralSecurity("ciphertext too short");
            return null;
        }
        byte[] ciphertext = Arrays.copyOfRange(data, 0, data.length - this.tagLength);
        byte[] tag = Arrays.copyOfRange(data, data.length - this.tagLength, data.length);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        ByteBuffer lengthBuffer = ByteBuffer.allocate(8);
        // The MAC input here must be built exactly as in encrypt, in the same order and with the
        // same length field, or the tag handed over will not match it.
        this.mac.initialize(tag, DispatcherSource.concat(new byte[][]{associatedData, ciphertext, Arrays.copyOf(lengthBuffer.putLong(associatedData.length * 8L).array(), 8)}));
        return this.cipher.decrypt(ciphertext);
    }
}
