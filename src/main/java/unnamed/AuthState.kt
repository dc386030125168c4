package unnamed

/**
 * What the splash screen routes on: signed in ([AuthStateLoggedIn]) or not ([LoggedOut]).
 */
sealed interface AuthState
