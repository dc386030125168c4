/*
 * Returns the shared SerializerProvider1 instance on every call; nothing new is created.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider3 {
    @NotNull
    public final KSerializer serializer() {
        return SerializerProvider1.INSTANCE;
    }
}
