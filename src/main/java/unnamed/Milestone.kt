package unnamed

import android.os.Parcelable

/**
 * The milestone a memory photo is filed under: a [Month] of the baby's first year, or one of the
 * two fixed milestones (newborn, one year). Kept in the memory, in saved state and in screen
 * extras as a Parcelable.
 */
interface Milestone : Parcelable
