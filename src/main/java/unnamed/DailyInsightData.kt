/*
 * Bundles a list of daily insights with an optional Calendar for the next unlock. Equality and
 * hashing cover both fields.
 */
package unnamed

import java.util.Calendar

class DailyInsightData (
		val dailyInsights: List<DailyInsight>,
		val unlockNextDate: Calendar?
) {




	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DailyInsightData) return false

		if (dailyInsights != other.dailyInsights) return false
		// Calendar equality also compares settings such as the time zone, so two values for the
		// same instant can be unequal.
		if (unlockNextDate != other.unlockNextDate) return false

		return true
	}

	override fun hashCode(): Int {
		var result = dailyInsights.hashCode()
		result = 31 * result + (unlockNextDate?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "DailyInsightData(dailyInsights=$dailyInsights, unlockNextDate=$unlockNextDate)"
	}
}
