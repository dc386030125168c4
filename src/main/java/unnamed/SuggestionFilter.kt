/*
 * An android.widget Filter that loads address suggestions from a repository built for the given
 * type and fills the adapter with them. performFiltering runs on Filter's worker thread and
 * remembers the last query and its results. A repeated or blank query returns the remembered
 * results without fetching again. publishResults keeps only RequestTimeout entries and refills the
 * adapter.
 */
package unnamed

import android.text.TextUtils
import android.widget.Filter

class SuggestionFilter(
    private val adapter: AddressSuggestionAdapter,
    repositoryFactory: RepositoryFactory,
    suggestionType: SuggestionType
) : Filter() {
    private val repository = repositoryFactory.create(suggestionType)
    private var lastQuery: String? = null
    /**
     * Starts as an empty FilterResults, so a blank first query publishes nothing.
     */
    private var lastResults = FilterResults()

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        if (!TextUtils.isEmpty(charSequence) && TextUtils.getTrimmedLength(charSequence) > 0) {
            val query = charSequence.toString().trim()
            // lastQuery is set only after a successful fetch. After a failure, the old results are
            // returned and the same query is tried again next time.
            if (query != lastQuery) {
                try {
                    lastResults = repository.awaitValues(query).let {
                        FilterResults().apply {
                            values = it
                            count = it.size
                        }
                    }
                    lastQuery = query
                } catch (t: Throwable) {
                    logException("Autocomplete", t) { "Failed to load suggestions" }
                }
            }
        }
        return lastResults
    }

    override fun convertResultToString(value: Any?): CharSequence {
        // Suggestion entries show their text; null becomes an empty string.
        if (value is RequestTimeout) return value.text
        return value?.toString() ?: ""
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
        // Entries of any other type are dropped. A missing or non-list value gives an empty list.
        val suggestions =
            (filterResults.values as? List<*>)?.filterIsInstance<RequestTimeout>() ?: emptyList()
        adapter.clear()
        // With no suggestions, the adapter is cleared and invalidated rather than just notified of
        // a change.
        if (suggestions.isEmpty()) {
            adapter.notifyDataSetInvalidated()
        } else {
            adapter.addAll(suggestions)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
