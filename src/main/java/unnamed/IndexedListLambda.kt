/*
 * Two suspending helpers combine a list of QuizPage with an index converted to Int;
 * indexedListState returns InitialUiState for an empty list.
 */
package unnamed

suspend fun List<QuizPage>.indexedListPair(index: Number): Pair<List<QuizPage>, Int> {
    return this to index.toInt()
}

suspend fun List<QuizPage>.indexedListState(index: Number): CalendarLoadingState {
    // toInt() truncates fractional values, so an index of 2.7 gives 2.
    val position = index.toInt()
    return if (isEmpty()) {
        InitialUiState()
    } else {
        LazyResult(QuizUiData(this, position), true)
    }
}
