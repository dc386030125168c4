/*
 * A suspending callback whose caseIndex picks the handling. Case 0 takes a User: with no target
 * date set, it launches work using the user's start time; with one set, a missing user or start
 * time resets it. Any other index stores the value as latestTargetDate.
 */
package unnamed

class TargetDateCollector(private val caseIndex: Int, private val owner: CalendarViewModel2) :
  suspend (Any?) -> Unit {
  override suspend fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
        var user = value as User?
        if (owner.targetDate.value == null) {
          if (user != null) {
            var startedAt = user.getStartedAt()
            if (startedAt != null) {
              CoroutineLauncher.launch(AppUtils2.getViewModelScope(owner), null, null,
                      DispatchSuspendLambda(owner, startedAt.toLong(), null, 3), 3)
            }
          }
        } else if (user == null) {
          owner.resetTargetDate()
        } else if (user.getStartedAt() == null) {
          owner.resetTargetDate()
        }
      }
      else -> {
        owner.latestTargetDate = value as Long?
      }
    }
  }
}
