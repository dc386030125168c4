package unnamed

/**
 * A request to take a child off the user's profile (ProfileRepository.deleteChild,
 * EventRepository.removeUserFromProfile): the [child] concerned.
 */
data class DeleteOperation(val child: UserChild)
