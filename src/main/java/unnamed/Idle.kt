package unnamed

import kotlinx.parcelize.Parcelize

/** The interactive stage image screen's resting mode: no panel open and no hotspot shown. */
@Parcelize
object Idle : ParcelableState
