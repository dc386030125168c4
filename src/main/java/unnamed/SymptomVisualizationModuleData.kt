/*
 * Holds the title, lock text, week start day and state for a symptom module.
 */
package unnamed

import java.time.DayOfWeek

data class SymptomVisualizationModuleData(
    val moduleTitle: String,
    val lockStateText: String,
    val weekStartDay: DayOfWeek,
    val state: SymptomState,
)
