package unnamed

import kotlinx.parcelize.Parcelize

/**
 * Wrapper holding the child of a baby stage (the born child), as PregnancyChildHolder holds the
 * child of a pregnancy.
 */
@Parcelize
data class BabyChildHolder(val child: UserChild) : UserChildProvider {

	override fun getUserChild() = child

	override fun toString(): String = "Baby(child=$child)"
}
