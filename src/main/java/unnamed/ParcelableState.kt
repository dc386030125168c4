package unnamed

import android.os.Parcelable

/**
 * The mode of the interactive stage image screen (idle, or showing its hotspots); kept in the
 * screen's saved state.
 */
sealed interface ParcelableState : Parcelable
