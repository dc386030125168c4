/*
 * serializer() returns the shared CompanionSerializer.INSTANCE on every call rather than building
 * a new one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion5 {
    @NotNull
    public final SerialCodec serializer() {
        return CompanionSerializer.INSTANCE;
    }
}
