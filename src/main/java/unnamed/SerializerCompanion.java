/*
 * Returns the shared DataSerializer.INSTANCE as the KSerializer for this type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    @NotNull
    public final KSerializer serializer() {
        return DataSerializer.INSTANCE;
    }

}
