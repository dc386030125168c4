/*
 * Chooses whether autocomplete suggests full addresses or cities.
 */
package com.fenvetix.pregbaby.ui.places

enum class AutocompleteType {
    Address,
    City
}
