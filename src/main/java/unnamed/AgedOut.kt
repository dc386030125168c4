package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The user's mode once the selected child is past the toddler stage the app follows (aged out):
 * like [ToddlerWrapper], it carries the child; the widgets show the aged-out texts and the ads
 * segment counts the child's age in months and weeks.
 */
@Parcelize
data class AgedOut(
    override val child: UserChild
) : ChildWrapper
