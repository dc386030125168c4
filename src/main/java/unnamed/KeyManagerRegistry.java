/*
 * Registers key managers and a block-cipher wrapper with KeyRegistry once, when the class is first
 * loaded. The static block puts a single BlockCipherOps PrimitiveCreator into a fresh map, so the
 * duplicate branch is not reached and registerKeyManagers runs.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerRegistry {
    static {
        PrimitiveCreator[] factories = {new PrimitiveCreator(BlockCipherOps.class, 8)};
        HashMap map = new HashMap<>();
        PrimitiveCreator factory = factories[0];
        boolean containsKey = map.containsKey(factory.primitiveClass);
        Class primitiveClass = factory.primitiveClass;

        // Each primitive may be registered only once; a duplicate is reported instead.
        if (!containsKey) {
            map.put(primitiveClass, factory);
            Class firstPrimitiveClass = factories[0].primitiveClass;
            Collections.unmodifiableMap(map);
            int configNameField = RegistryConfigProto.CONFIG_NAME_FIELD_NUMBER;
            try {
                registerKeyManagers();
            } catch (GeneralSecurityException e) {
                // Wrapping the checked exception lets it leave the static block; the class then
                // fails to initialize, and later uses get NoClassDefFoundError.
                throw new ExceptionInInitializerError(e);
            }
        } else {
            Logger3.report(CodegenHelpers.appendClassName(primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }

    public static void registerKeyManagers() throws GeneralSecurityException {
        // Two key managers are registered, each with the flag true, before the wrapper is added.
        KeyRegistry.registerKeyManager(new KeyManagerImpl(), true);
        PrimitiveCreator[] factories = {new PrimitiveCreator(BlockCipherOps.class, 0)};
        KeyRegistry.registerKeyManager(new KeyManagerImpl(KeyMaterial.class, factories, 0), true);
        KeyRegistry.registerWrapper(new BlockCipherWrapper());
    }
}
