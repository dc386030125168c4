package unnamed

/**
 * One symptom's week while the symptom visualization is built: the highest severity logged on each
 * of the seven days of the window, by day index (0 to 6); a day with nothing logged has no entry.
 */
class SymptomRow(val symptom: SymptomItem2) {

    val levelsByDay: Array<Severity?> = arrayOfNulls(7)
}
