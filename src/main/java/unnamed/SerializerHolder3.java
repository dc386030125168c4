/*
 * Supplies the shared ModelSerializer3 instance as the KSerializer for its model.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder3 {

    @NotNull
    public final KSerializer serializer() {
        return ModelSerializer3.INSTANCE;
    }
}
