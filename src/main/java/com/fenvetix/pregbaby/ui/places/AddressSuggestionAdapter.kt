/*
 * Shows place suggestions in a dropdown list, followed by one attribution footer row. The filter
 * asks the provider's Autocomplete for suggestions, and its onResults callback refills this
 * adapter and notifies the list. getCount, getItemViewType, getView and getItem all treat the last
 * position as the footer, so the item rows and the footer must stay in step.
 */
package com.fenvetix.pregbaby.ui.places

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.places.provider.PlacesProvider

class AddressSuggestionAdapter : ArrayAdapter<SuggestionResult> {
    private val inflater: LayoutInflater
    val provider: PlacesProvider
    val type: AutocompleteType

    constructor(context: Context, provider: PlacesProvider, type: AutocompleteType) : super(context, android.R.layout.simple_list_item_1, android.R.id.text1, ArrayList<SuggestionResult>()) {
        inflater = LayoutInflater.from(context)
        this.provider = provider
        this.type = type
    }



    override fun getViewTypeCount() = 2

    override fun getItemViewType(position: Int) = if (isFooterPosition(position)) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM

    // The footer (attribution) row is always the last one
    private fun isFooterPosition(position: Int) = position == count - 1

    /**
     * With 3 suggestions the count is 4 and position 3 is the footer; with no suggestions the
     * count stays 0, so no lone footer row appears.
     */
    override fun getCount() = super.getCount().let { if (it == 0) 0 else it + 1 }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> super.getView(position, convertView, parent)
            // Views recycled for the footer type only ever come from this branch, so a non-null
            // convertView is already the attribution layout.
            VIEW_TYPE_FOOTER -> convertView ?: inflater.inflate(R.layout.address_suggestion_attribution, parent, false)
            else -> error("Unsupported view type: position=$position")
        }
    }

    /**
     * The footer has no backing item, so it returns null instead of reading past the end of the
     * list.
     */
    override fun getItem(position: Int): SuggestionResult? {
        return when (isFooterPosition(position)) {
            true -> null
            false -> super.getItem(position)
        }
    }

    private val suggestionFilter by lazy { AdapterSuggestionFilter(provider, type) }

    /**
     * Every call returns the same filter, which keeps one Autocomplete and its query cache.
     */
    override fun getFilter(): Filter {
        return suggestionFilter
    }

    /**
     * The cast holds because getFilter always returns the AdapterSuggestionFilter.
     */
    val autocomplete: Autocomplete
        get() = (filter as AdapterSuggestionFilter).autocomplete

    private inner class AdapterSuggestionFilter(provider: PlacesProvider, type: AutocompleteType) : AddressSuggestionFilter(provider, type) {
        override fun onResults(suggestions: List<SuggestionResult>) {
            clear()
            if (suggestions.isEmpty()) {
                // An empty result clears the rows and invalidates the list, so the dropdown stops
                // showing stale suggestions.
                notifyDataSetInvalidated()
            } else {
                addAll(suggestions)
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_FOOTER = 1
    }
}
