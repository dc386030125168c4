/*
 * Parcelable holder that exposes a UserChild through ChildWrapper.
 */
package unnamed

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Infant(
    override val child: UserChild
) : ChildWrapper
