package unnamed

import java.util.Calendar

/** Ages of the user's children as the tools guides index their age-by-age pages. */
object AgeUtils {

    /**
     * [child]'s age in whole months today, counted from its birth date (its due date during a
     * pregnancy, which gives a negative index): the index a guide page's minAge..maxAge covers.
     */
    @JvmStatic
    fun ageIndex(child: UserChild): Int {
        val birth = Calendar.getInstance().apply { timeInMillis = child.birthdateTimestamp }
        val today = Calendar.getInstance()
        var months = (today.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 +
            (today.get(Calendar.MONTH) - birth.get(Calendar.MONTH))
        // A month counts once its day of the month is reached.
        if (months > 0 && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) months--
        return months
    }
}
