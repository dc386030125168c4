package unnamed

/**
 * An edit of [child] sent through ProfileRepository/EventRepository.updateChild: the fields to
 * change (new birth date in epoch milliseconds, name, gender, image, active flag); a null field is
 * left as it is (sent Absent).
 */
data class ChildUpdate(
    val child: UserChild,
    val birthdate: Long? = null,
    val name: String? = null,
    val gender: Gender3? = null,
    val imageUrl: String? = null,
    val isActive: Boolean? = null,
)
