/*
 * Encrypts and decrypts strings with a password-based DES cipher whose salt is the device's
 * Android ID, so decryption needs the same salt that encryption used. Both encrypt and decrypt get
 * a newly initialised cipher from getCipher and carry the bytes as Base64 text. Every checked
 * failure is rethrown wrapped in a RuntimeException.
 */
package com.fenvetix.pregbaby.util.migration;

import android.content.Context;
import android.provider.Settings;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class Encryption  {
    protected static final String UTF8 = "utf-8";
    protected Context context;

    public Encryption(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null property is treated as zero bytes, so it still produces ciphertext rather than null.
     */
    public String encrypt(String property) {
        try {
            byte[] stringBytes = (property != null) ? property.getBytes(UTF8) : new byte[0];
            byte[] raw = getCipher(Cipher.ENCRYPT_MODE).doFinal(stringBytes);
            // NO_WRAP keeps the Base64 output on a single line.
            return new String(android.util.Base64.encode(raw, android.util.Base64.NO_WRAP), UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String decrypt(String encryptedProperty) {
        try {
            // DEFAULT decoding also accepts input that contains line breaks. A null input is
            // decrypted from zero bytes.
            byte[] encryptedBytes = (encryptedProperty != null) ? android.util.Base64.decode(encryptedProperty, android.util.Base64.DEFAULT) : new byte[0];
            byte[] stringBytes = getCipher(Cipher.DECRYPT_MODE).doFinal(encryptedBytes);
            return new String(stringBytes, UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new cipher on every call. The key comes from getSpecialCode, and the salt is the
     * Android ID's UTF-8 bytes with 20 iterations, so the same device salt is required to reverse
     * earlier output.
     */
    public Cipher getCipher(int mode) {
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(getSpecialCode()));
            Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidID == null) {
                // fall back to a fixed salt when no Android ID is available
                androidID = "01234567";
            }
            // Prepare the parameter to the ciphers
            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(androidID.getBytes(UTF8), 20);
            pbeCipher.init(mode, key, pbeParamSpec);

            return pbeCipher;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Protected so a subclass can supply its own password; changing it makes previously encrypted
     * data unreadable.
     */
    protected char[] getSpecialCode() {
        return "PBE_PASSWORD_PLACEHOLDER".toCharArray();
    }
}
