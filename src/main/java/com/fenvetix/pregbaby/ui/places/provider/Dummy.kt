/*
 * Supplies a places provider with no backend: every autocomplete it hands out returns no
 * suggestions for any query and ignores invalidation, and its resolver maps every suggestion to
 * null, so callers get empty results rather than errors.
 */
package com.fenvetix.pregbaby.ui.places.provider

import com.fenvetix.pregbaby.ui.places.Autocomplete
import com.fenvetix.pregbaby.ui.places.AutocompleteType
import com.fenvetix.pregbaby.ui.places.Place
import com.fenvetix.pregbaby.ui.places.Resolver
import com.fenvetix.pregbaby.ui.places.SuggestionResult

object Dummy : PlacesProvider {
    override fun newAutocomplete(type: AutocompleteType): Autocomplete {
        // The same shared Address-type instance is returned whatever type is asked for.
        return EmptyAddressAutocomplete
    }

    override fun newResolver(): Resolver {
        return NullResolver
    }

    private object EmptyAddressAutocomplete : Autocomplete(AutocompleteType.Address) {
        override fun getSuggestions(query: String) = emptyList<SuggestionResult>()
        override fun invalidate(suggestion: SuggestionResult) {}
    }

    private object NullResolver : Resolver {
        override fun getPlace(autocomplete: Autocomplete, suggestion: SuggestionResult): Place? {
            return null
        }
    }
}
