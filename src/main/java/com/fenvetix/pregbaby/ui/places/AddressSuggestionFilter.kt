/*
 * Turns typed text into place suggestions through one Autocomplete, which is created from the
 * provider for the given type. It keeps the last trimmed query and its results as a one-entry
 * cache. publishResults keeps only the SuggestionResult values and passes them to the subclass's
 * onResults.
 */
package com.fenvetix.pregbaby.ui.places

import android.text.TextUtils
import android.util.Log
import android.widget.Filter
import com.fenvetix.pregbaby.ui.places.provider.PlacesProvider

abstract class AddressSuggestionFilter(placesProvider: PlacesProvider, type: AutocompleteType) : Filter() {
    val autocomplete = placesProvider.newAutocomplete(type)
    private var lastQuery: String? = null
    private var lastResults = FilterResults()
    /**
     * A picked suggestion is written back as its primaryText; any other value uses toString, and
     * null becomes "".
     */
    override fun convertResultToString(resultValue: Any?): CharSequence {
        return if (resultValue is SuggestionResult) {
            resultValue.primaryText
        } else resultValue?.toString() ?: ""
    }

    /**
     * Blank input, a repeated query (" park " after "park"), or a lookup that throws all return
     * lastResults. After a failure lastQuery stays unchanged, so the same text is sent to the
     * lookup again next time.
     */
    override fun performFiltering(constraint: CharSequence): FilterResults? {
        if (!TextUtils.isEmpty(constraint) && TextUtils.getTrimmedLength(constraint) > 0) {
            val query = constraint.toString().trim()
            // Repeated queries reuse the previous results
            if (query != lastQuery) {
                try {
                    val results = autocomplete.getSuggestions(query)
                    val filterResults = FilterResults().apply {
                        values = results
                        count = results.size
                    }
                    lastQuery = query
                    lastResults = filterResults
                    return filterResults
                } catch (e: Exception) {
                    Log.e("Autocomplete", "Unable to retrieve address suggestions", e)
                }
            }
        }
        return lastResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // Values that are not a List are published as an empty list.
        val suggestions = if (results.values is List<*>) {
            (results.values as List<*>).filterIsInstance<SuggestionResult>()
        } else {
            emptyList()
        }
        onResults(suggestions)
    }

    abstract fun onResults(suggestions: List<SuggestionResult>)
}
