/*
 * Parses a JSON string into a ConfigModel, using the shared ConfigData format with the serializer
 * that serializer() returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigModelCompanion {
    public static ConfigModel decodeFromString(ConfigModelCompanion companion, String string) {
        JsonFormat defaultGlobal = ConfigData.json;
        // Each getClass call throws NullPointerException if that value is null.
        companion.getClass();
        string.getClass();
        defaultGlobal.getClass();
        return (ConfigModel) defaultGlobal.parse(companion.serializer(), string);
    }

    @NotNull
    public final Serializer serializer() {
        return ConfigModelSerializer.INSTANCE;
    }
}
