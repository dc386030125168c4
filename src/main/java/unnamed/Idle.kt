package unnamed

import kotlinx.parcelize.Parcelize

/** The interactive stage image screen's mode while neither its panel nor a hotspot is shown. */
@Parcelize
object Idle : ParcelableState
