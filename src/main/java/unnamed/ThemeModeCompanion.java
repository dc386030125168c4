package unnamed;

/**
 * The companion of {@link ThemeMode} ({@code ThemeMode.Companion}): the receiver of the parsers
 * that read a theme mode back from its stored name.
 */
public final class ThemeModeCompanion {
}
