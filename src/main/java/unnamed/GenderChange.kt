package unnamed

/** Sets the gender of the child with [childId], as picked in the gender dialog. */
data class GenderChange(
    override val childId: Long,
    val gender: Gender3,
) : EditItem
