/*
 * Registers one key type factory and one key manager with Registry when the class is first
 * initialized. A GeneralSecurityException from either registration makes the initialization itself
 * fail.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerRegistrar {
    public static final int KEY_TYPE_ID;

    static {
        KEY_TYPE_ID = 0;
        final KeyTypeEntry[] array = {new KeyTypeEntry(CipherOps.class, 6)};

        // Each primitive may have only one factory
        final HashMap map = new HashMap();
        final KeyTypeEntry keyTypeEntry = array[0];
        if (!map.containsKey(keyTypeEntry.keyClass)) {
            map.put(keyTypeEntry.keyClass, keyTypeEntry);
            final KeyTypeEntry keyTypeEntry2 = array[0];
            Collections.unmodifiableMap(map);
            final int configNameFieldNumber = ProtoConstants.CONFIG_NAME_FIELD_NUMBER;

            try {
                final KeyTypeEntry[] array3 = {new KeyTypeEntry(CipherOps.class, 6)};
                // Registration uses a second, separately built entry array, and the factory is
                // registered before the manager.
                Registry.registerKeyTypeFactory(new ProtoKeyFactory(ProtoKey.class, array3, 5), true);
                Registry.registerKeyManager(new KeyManagerImpl());
            } catch (final GeneralSecurityException cause) {
                // After this error the class cannot be used, and later accesses fail with
                // NoClassDefFoundError.
                throw new ExceptionInInitializerError(cause);
            }
        } else {
            Logger4.reportError(AppUtils6.appendCanonicalName(keyTypeEntry.keyClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }
}
