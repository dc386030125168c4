/*
 * Returns the shared ItemSerializer instance as this type's serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder2 {
    @NotNull
    public final ValueSerializer serializer() {
        return ItemSerializer.INSTANCE;
    }
}
