package unnamed

/**
 * isBirthReported defaults to the child's current value, while the other update fields default to
 * null.
 */
data class Update(
    val child: UserChild,
    val birthdateUpdate: Long? = null,
    val nameUpdate: String? = null,
    val genderUpdate: Gender3? = null,
    val imageUrlUpdate: String? = null,
    val isActiveUpdate: Boolean? = null,
    val isBirthReported: Boolean = child.isBirthReported
)
