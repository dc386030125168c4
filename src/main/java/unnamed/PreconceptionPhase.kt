package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The home-screen widget's phase before a pregnancy: the providers show its fixed layout, with no
 * values of its own.
 */
@Parcelize
class PreconceptionPhase : ParcelableItem2 {
    override fun equals(other: Any?) = other is PreconceptionPhase
    override fun hashCode() = PreconceptionPhase::class.hashCode()
    override fun toString() = "PreconceptionPhase"
}
