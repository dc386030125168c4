package unnamed

import java.util.Calendar

/**
 * The day a calendar screen shows kick tracker sessions for: the signed-in [user] (null when signed
 * out) and the selected day ([calendar]).
 */
data class DateSelection(
    @JvmField val user: User2?,
    @JvmField val calendar: Calendar,
)
