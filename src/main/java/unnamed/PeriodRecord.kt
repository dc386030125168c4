package unnamed

import android.os.Parcelable

/**
 * The due date calculator's chosen method with what the user entered for it (last period and
 * cycle length, conception date, ...); kept in the calculator's saved state.
 */
sealed interface PeriodRecord : Parcelable
