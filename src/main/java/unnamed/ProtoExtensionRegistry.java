/*
 * Supplies one shared registry, created lazily with double-checked locking. The first caller tries
 * to get a registry by reflection and falls back to EMPTY_INSTANCE. The result is cached in the
 * volatile defaultRegistry.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

public final class ProtoExtensionRegistry {
    public static volatile ProtoExtensionRegistry defaultRegistry;
    public static final ProtoExtensionRegistry EMPTY_INSTANCE = new ProtoExtensionRegistry();
    public final Map emptyMap = Collections.EMPTY_MAP;

    public static ProtoExtensionRegistry getInstance() {
        // Lock-free fast path. Because the field is volatile, a thread sees a fully built instance
        // once the field is set.
        ProtoExtensionRegistry registry = defaultRegistry;
        if (registry != null) {
            return registry;
        }
        synchronized (ProtoExtensionRegistry.class) {
            // Read again under the lock so that only the first thread builds the registry.
            ProtoExtensionRegistry current = defaultRegistry;
            if (current == null) {
                Class cls = ExtensionRegistryClasses.registryClass;
                ProtoExtensionRegistry newlyGeneratedRegistry = null;
                if (cls != null) {
                    // prefer the full registry when its class is available
                    try {
                        // Calls a static no-argument getEmptyRegistry. Any exception, such as a
                        // missing method or a result of another type, is swallowed and leaves the
                        // value null.
                        Method method = cls.getDeclaredMethod("getEmptyRegistry", null);
                        Object[] emptyArgs = null;
                        newlyGeneratedRegistry = (ProtoExtensionRegistry) method.invoke(null, emptyArgs);
                    } catch (Exception e) {
                    }
                }
                if (newlyGeneratedRegistry == null) {
                    newlyGeneratedRegistry = EMPTY_INSTANCE;
                }
                defaultRegistry = newlyGeneratedRegistry;
                return newlyGeneratedRegistry;
            }
            return current;
        }
    }
}
