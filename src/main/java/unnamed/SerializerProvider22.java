/*
 * Returns the shared SerializerProvider2 instance on every call; nothing new is created.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider22 {
    @NotNull
    public final KSerializer serializer() {
        return SerializerProvider2.INSTANCE;
    }
}
