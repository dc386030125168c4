package unnamed

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block of [ChildEditViewModel]: mode 0 tells whether the stored value is empty,
 * any other mode saves the current flag and date.
 */
class DateFieldLambda(
    private val viewModel: ChildEditViewModel,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0 -> {
            val store = viewModel.childStore
            // A null or empty query result yields true.
            val value = runQuery(
                store.localSource.dao().queries.database,
                true,
                false,
                QueryBlock(13)
            ) as CharSequence?
            value.isNullOrEmpty()
        }
        else -> {
            // Both casts throw if the current value is null or of another type.
            val isChecked = viewModel.isChecked.value as Boolean
            val date = viewModel.date.value as Calendar
            ChildEditViewModel.saveDate(viewModel, isChecked, date)
            Unit
        }
    }
}
