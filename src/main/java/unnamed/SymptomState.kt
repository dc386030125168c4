package unnamed

/**
 * What the home feed's symptom visualization module shows (SymptomVisualizationModuleData.state):
 * rows of logged symptoms ([HasData]), or why there are none: still loading or syncing, loading
 * failed, switched off, locked (a week the user has not reached yet) or nothing logged.
 */
sealed interface SymptomState

/** The symptom log is still loading or syncing. */
object SymptomInsightsLoading : SymptomState

/** Loading or syncing the symptom log failed. */
object SymptomInsightsLoadFailed : SymptomState

/** The visualization is switched off for this user. */
object SymptomInsightsDisabled : SymptomState

/** The week shown lies after the user's current week, so its symptoms are locked. */
object SymptomInsightsLocked : SymptomState

/** The log is synced but holds no symptoms for the week. */
object SymptomInsightsEmpty : SymptomState
