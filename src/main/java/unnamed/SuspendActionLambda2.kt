/*
 * Writes one media file through the detail view model's DAO: mode 1 upserts it, and any other mode
 * deletes it.
 */
package unnamed

class SuspendActionLambda2(
    private val mode: Int,
    private val viewModel: DetailViewModel,
    private val mediaFile: Memory2
) {

    suspend fun run() {
        if (mode == 1) {
            viewModel.repository.dao.upsert(listOf(mediaFile))
        } else {
            viewModel.repository.dao.delete(listOf(mediaFile))
        }
    }
}
