package unnamed

/**
 * The profile edit screen's event once the user has switched to trying to conceive and has no
 * child left (ChildEditViewModel): the screen leaves for home with the updated [user].
 */
data class NoChildNavigateHome(val user: User2)
