/*
 * Combines four latest values into one screen state, with kind choosing between a topic filter and
 * a due-date layout. Both results set popupWindow to true.
 */
package unnamed

import java.util.Calendar

class SelectionFlowLambda(private val kind: Int) :
	suspend (@UnsafeVariance Any?, @UnsafeVariance Any?, @UnsafeVariance Any?, @UnsafeVariance Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(
			first: @UnsafeVariance Any?,
			second: @UnsafeVariance Any?,
			third: @UnsafeVariance Any?,
			fourth: @UnsafeVariance Any?,
			): Any? {
		return if (kind == 0) {
			val topics = first as List<ContentCollectionTopic>?
			val selectedTopicIds = second as List<String>?
			val isSaved = third as Boolean
			// Third and fourth must be non-null Booleans, or the cast throws.
			val isSaving = fourth as Boolean
			// Null or empty topics give the initial state, and a null id list becomes an empty
			// set.
			if (!topics.isNullOrEmpty()) {
				val data =
					ContentCollectionTopicsFilterData(
						topics = topics,
						selectedTopicIds = selectedTopicIds?.toSet() ?: emptySet(),
						isSaved = isSaved,
						isSaving = isSaving,
					)
				LazyResult(
					data = data,
					popupWindow = true,
				)
			} else {
				InitialUiState()
			}
		} else {
			val dueDate = first as Calendar?
			val calculateDueDateVisible = if (dueDate != null) false else second as Boolean
			val uploadData = third as ConsentFeedData?
			val showProgress = fourth as Boolean
			// Loading shows for progress or for a disabled consent state.
			val isDueDateLoading = showProgress || uploadData is ConsentDisabledState
			val data =
				NoChildData(
					dueDate = dueDate,
					calculateDueDateVisible = calculateDueDateVisible,
					profileBornChildByFirstName = uploadData,
					isDueDateLoading = isDueDateLoading,
				)
			LazyResult(
				data = data,
				popupWindow = true,
			)
		}
	}
}
