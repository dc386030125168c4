package com.fenvetix.pregbaby.util.migration;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * The Default Encryptor/Decryptor <br/>
 * If you want to write your own encryptor for example with
 * apache codec <code>Base64.encodeBase64URLSafeString(data)</code> you must
 * extends this class and override the 2 methods {@link #encrypt(String)} and
 * {@link #decrypt(String)} used to native Base64
 */
public class DefaultEncryptor {

    /**
     * Charset for UTF-8
     */
    protected static final String UTF8 = "utf-8";
    /**
     * The salt use for encryption
     */
    protected String mSalt;

    /**
     * Constructor.
     *
     * @param salt The salt to be used for encryption.
     */
    public DefaultEncryptor(String salt) {
        mSalt = salt;
    }

    /**
     * Encrypt the given value and return a String result
     *
     * @param value The value to be encrypted.
     * @return The encrypted value.
     */
    public String encrypt(String value) {
        try {
            final byte[] bytes = value != null ? value.getBytes(UTF8) : new byte[0];

            final Cipher pbeCipher = getCipher(Cipher.ENCRYPT_MODE);

            // 2: no line wrapping
            return new String(Base64.encode(pbeCipher.doFinal(bytes), 2), UTF8);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decrypt the value to a String result
     *
     * @param value The value to be decrypted.
     * @return The decrypted value
     */
    public String decrypt(String value) {
        try {
            final byte[] bytes = value != null ? Base64.decode(value, 0) : new byte[0];

            final Cipher pbeCipher = getCipher(Cipher.DECRYPT_MODE);

            return new String(pbeCipher.doFinal(bytes), UTF8);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Create the cipher for the given mode.
     *
     * @param mode The mode to be taking into account: {@link Cipher#ENCRYPT_MODE} or {@link Cipher#DECRYPT_MODE}.
     * @return The Cipher.
     * @see Cipher
     */
    public Cipher getCipher(int mode) {
        try {
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            final SecretKey key = keyFactory.generateSecret(new PBEKeySpec(getSpecialCode()));
            final Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            pbeCipher.init(mode, key, new PBEParameterSpec(mSalt.getBytes(UTF8), 20));

            return pbeCipher;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the special code as char array<br/>
     * Override this methods to change the default special code.
     *
     * @return The Special Code as char array.
     */
    protected char[] getSpecialCode() {
        return "SPECIAL_CODE_PLACEHOLDER".toCharArray();
    }
}
