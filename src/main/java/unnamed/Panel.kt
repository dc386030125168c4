package unnamed

import kotlinx.parcelize.Parcelize

/** The interactive stage image screen's mode while its skin-tone panel is open. */
@Parcelize
object Panel : ParcelableState
