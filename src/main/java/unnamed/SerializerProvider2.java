/*
 * Returns the shared SerializerObject instance as this type's KSerializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider2 {
    @NotNull
    public final KSerializer serializer() {
        return SerializerObject.INSTANCE;
    }
}
