/*
 * Saves a checklist task's completion flag. When the task is ticked, it then reports the change: a
 * TaskCompleted event if the save counted, a live event for Water or Vitamins tasks, and loyalty
 * points. The node section is refreshed on IO either way.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.syncChecklist(
    vm: HomeViewModel2,
    checklist: Task3,
    completed: Boolean,
    event: Checklist
) {
    // A save counts only if submitRequest returns above zero.
    val check = (vm.nodeSection.input as NodeParser).syncRepository.submitRequest(checklist.copy(isCompleted = completed)) > 0
    // Unticking emits nothing; ticking emits only after a counted save.
    if (completed && check) {
        vm.emitEvent(TaskCompleted(event, checklist))
    }
    if (completed) {
        when (checklist.type) {
            AppSection.Water -> {
                withContext(Dispatchers.IO) { LiveEvent2(hourStart = null, months = null, type = AppSection.Water).publish() }
            }
            AppSection.Vitamins -> {
                withContext(Dispatchers.IO) {
                    LiveEvent2(
                        hourStart = null,
                        months = null,
                        type = AppSection.Vitamins
                    ).publish()
                }
            }
            else -> {}
        }

        // Awarded on every tick, even when the save did not count.
        vm.loyaltyComponent.loyaltyProgramRepo.awardRewardPoints(LoyaltyRewardEvent(event.userId, ReadSource.Checklist, System.currentTimeMillis()))
    }
    withContext(Dispatchers.IO) { vm.nodeSection.refresh() }
}

/** The home feed checklist card's tick (HomeFeedFragment hands it on): [task] stored as [isCompleted] by syncChecklist. */
class ChecklistTaskCompletedChanged(val checklist: Checklist, val task: Task3, val isCompleted: Boolean) : HomeAction {
    override suspend fun perform(viewModel: HomeViewModel2) {
        // coroutineScope supplies the receiver syncChecklist needs and waits for it to finish.
        coroutineScope { syncChecklist(viewModel, task, isCompleted, checklist) }
    }
}
