/*
 * Drives a timer in a calendar view model. Mode 0 clears the selected items. Mode 1 stores the
 * current time as the start and, when there is an active session, passes that id to syncFlowInfo.
 * Any other mode stops the timer.
 */
package unnamed

import androidx.lifecycle.viewModelScope

suspend fun syncLambda3(mode: Int, viewModel: CalendarViewModel2) {

	when (mode) {
		0 -> {
			viewModel.selectedItems.emit(emptySet<Any>())
		}
		1 -> {
			val now = System.currentTimeMillis()
			var key = viewModel.activeSessionId
				if (key != null) {
					syncFlowInfo (
						viewModel.dataSource.contractionsActiveSession, now,
						DatabaseQueryFunction(key, 6), 2
					)
				}
			viewModel.startTime.emit(now)

		}
		else -> {
			val start = viewModel.startTime.value as Long?
			if (start != null) {
				var key = viewModel.activeSessionId
				if (key != null) {
					pickFirst (
						viewModel.dataSource.contractionsActiveSession,
						DatabaseQueryFunction(key, 5), 1
					)
						var now = System.currentTimeMillis()
					// only record the interval when the clock has not gone backwards
					if (now >= start) {
						// The start and end times go to ScheduledActionLambda, which is launched
						// in the view model's scope.
						launchSuspendIfBlock (
							viewModel.viewModelScope,
							null,
							null,
							ScheduledActionLambda (key, start, now, viewModel,  null),
							3
						)
					}
				}
			}
			// startTime is reset in every stop, even when no start or session was present.
			viewModel.startTime.emit(null)
		}
	}
}
