package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The add-child form's consent reload (the retry after a load error, or a refresh when consent is
 * required): the last requested step's consents, fetched again from the server. Nothing is loaded
 * before the first request.
 */
class AddChildReloadTask(private val viewModel: AddChildViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val last = viewModel.formRequest ?: return
        viewModel.inputFlow.emit(AddChildFormRequest(last.step, true))
    }
}
