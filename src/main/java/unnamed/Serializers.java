/*
 * Returns the shared ValueSerializer instance as a TypeSerializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Serializers {
    @NotNull
    public final TypeSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
