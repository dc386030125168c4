package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The user's mode while the selected child is past the baby stage (a toddler): like [Infant], it
 * carries the child, whose stage day picks the content, ads and cards.
 */
@Parcelize
data class ToddlerWrapper(
    override val child: UserChild
) : ChildWrapper
