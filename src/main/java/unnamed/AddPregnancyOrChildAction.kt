package unnamed

/**
 * The profile edit screen's event once a pregnancy or child has been added (ChildEditViewModel):
 * the updated [user] and the new [child] it was saved as.
 */
data class AddPregnancyOrChildAction(val user: User2, val child: UserChild)
