/*
 * Returns the single shared GeneratedSerializer4 instance as a KSerializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder4 {

    @NotNull
    public final KSerializer serializer() {
        return GeneratedSerializer4.INSTANCE;
    }
}
