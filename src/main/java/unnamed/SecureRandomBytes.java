/*
 * Returns a new array of the requested length, filled from a SecureRandom taken from a shared
 * pool.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomBytes {
    public static final ObjectPool secureRandomPool = new ObjectPool(6);

    public static byte[] generateRandomBytes(int size) {
        byte[] bytes = new byte[size];
        ((SecureRandom) secureRandomPool.get()).nextBytes(bytes);
        return bytes;
    }
}
