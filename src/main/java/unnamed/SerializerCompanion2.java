/*
 * Returns the shared WeekInfoSerializer singleton as a ConfigSource.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion2 {

    @NotNull
    public final ConfigSource serializer() {
        return WeekInfoSerializer.INSTANCE;
    }
}
