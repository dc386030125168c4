/*
 * Runs one of two sync steps for a checklist, chosen by kind. Kind 0 submits a copy with
 * completedInStage cleared; any other kind emits a completion event only when the repository
 * confirms the latest checklist version for the legacy id.
 */
package unnamed

class ScheduledCoroutine(
    val kind: Int,
    val owner: HomeViewModel2,
    val params: Checklist
) {

    suspend fun invokeSuspend() {
        when (kind) {
            0 -> {
                ((owner.services.component as SyncComponent).syncRepository as SyncRepository)
                    .submitTask(params.copy(completedInStage = null))
            }

            else -> {
                val legacyId = params.legacyId
                val syncRepository =
                    (owner.services.component as SyncComponent).syncRepository as SyncRepository
                if (syncRepository.isLatestChecklistVersionForChild(legacyId)) {
                    owner.emitEvent(ChecklistCompleted(params))
                }
            }
        }
    }
}
