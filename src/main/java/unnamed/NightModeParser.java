package unnamed;

/**
 * Reads a {@link ThemeMode} (the night mode setting) back from the constant name it is stored
 * under.
 */
public final class NightModeParser {

    private NightModeParser() {
    }

    /** The mode of this name, or {@code defaultMode} when the name is missing or unknown. */
    public static ThemeMode parse(ThemeModeCompanion companion, String name, ThemeMode defaultMode) {
        if (name != null) {
            for (ThemeMode mode : ThemeMode.values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
        }
        return defaultMode;
    }
}
