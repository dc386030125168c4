/*
 * PrivilegedAction that opens a named resource as a stream, or returns null when it is not found.
 */
package unnamed;

import java.security.PrivilegedAction;

public final class ResourceStreamAction implements PrivilegedAction {
    public final ResourceLoader loader;
    public final String resourceName;

    public ResourceStreamAction(ResourceLoader loader, String resourceName) {
        this.loader = loader;
        this.resourceName = resourceName;
    }

    @Override
    public final Object run() {
        ClassLoader loader = this.loader.classLoader;

        // When the loader holds no class loader, the lookup falls back to the system class loader
        // instead of failing.
        if (loader != null) {
            return loader.getResourceAsStream(resourceName);
        }
        return ClassLoader.getSystemResourceAsStream(resourceName);
    }
}
