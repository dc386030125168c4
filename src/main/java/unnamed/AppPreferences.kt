package unnamed

/**
 * The app's settings store, as screens and repositories receive it from the graph. Its entries
 * (night mode, reminders, kick tracker, loyalty ...) are registered by the implementation,
 * [ConsentValues], under the app or the user scope.
 */
interface AppPreferences
