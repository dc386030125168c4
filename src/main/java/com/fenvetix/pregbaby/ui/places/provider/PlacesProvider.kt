/*
 * Supplies a new Autocomplete for a given type and a Resolver that turns its suggestions into
 * places.
 */
package com.fenvetix.pregbaby.ui.places.provider

import com.fenvetix.pregbaby.ui.places.Autocomplete
import com.fenvetix.pregbaby.ui.places.AutocompleteType
import com.fenvetix.pregbaby.ui.places.Resolver

interface PlacesProvider {

    fun newAutocomplete(type: AutocompleteType): Autocomplete
    fun newResolver(): Resolver
}
