/*
 * Supplies canned place data without any network use. The autocomplete puts the typed query, with
 * its first letter title-cased, into three fixed city or address suggestions. The resolver turns a
 * picked suggestion into a Place with a fixed "12345" value and an attribution link. Both sides
 * branch on the same AutocompleteType, so the resolver must get the autocomplete that made the
 * suggestion.
 */
package com.fenvetix.pregbaby.ui.places.provider

import com.fenvetix.pregbaby.ui.places.Autocomplete
import com.fenvetix.pregbaby.ui.places.AutocompleteType
import com.fenvetix.pregbaby.ui.places.Place
import com.fenvetix.pregbaby.ui.places.Resolver
import com.fenvetix.pregbaby.ui.places.SuggestionResult
import java.util.Locale

object Mocked : PlacesProvider {

    /**
     * Used only in the attribution HTML link that each resolved Place carries.
     */
    private const val callbackURL = "https://www.example.com/"

    /**
     * Each call builds a new instance; neither class keeps anything beyond the type, so instances
     * are interchangeable.
     */
    override fun newAutocomplete(type: AutocompleteType): Autocomplete = MockedAutocomplete(type)
    override fun newResolver(): Resolver = MockedPlaceResolver()

    private class MockedAutocomplete(type: AutocompleteType) : Autocomplete(type) {
        override fun getSuggestions(query: String): List<SuggestionResult> {
            return when (type) {
                // Example: query "main" gives "Main City", "NY", "Main City, NY", followed by the
                // Town/IA and village/LA entries. A first character that is not lower-case is kept
                // as is. An empty query gives " City".
                AutocompleteType.City -> listOf(
                    SuggestionResult(
                            primaryText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} City",
                            secondaryText = "NY",
                            displayText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} City, NY"),
                    SuggestionResult(
                            primaryText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} Town",
                            secondaryText = "IA",
                            displayText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} Town, IA"),
                    SuggestionResult(
                            primaryText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} village",
                            secondaryText = "LA",
                            displayText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} village, LA"))
                // Every display text ends in ", " plus a two-letter state code, which the resolver
                // slices off. Changing this format changes what the Address Place gets.
                AutocompleteType.Address -> {
                    listOf(
                            SuggestionResult(
                                    primaryText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} street",
                                    secondaryText = "First city",
                                    displayText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} street, First city, NY"),
                            SuggestionResult(
                                    primaryText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} avenue",
                                    secondaryText = "Second city",
                                    displayText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} avenue, Second city, IA"),
                            SuggestionResult(
                                    primaryText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} boulevard",
                                    secondaryText = "Third city",
                                    displayText = "${query.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }} boulevard, Third city, LA")
                    )
                }
            }
        }

        // Suggestions are never cached, so there is nothing to drop.
        override fun invalidate(suggestion: SuggestionResult) {}
    }

    private class MockedPlaceResolver : Resolver {
        override fun getPlace(autocomplete: Autocomplete, suggestion: SuggestionResult): Place {
            return when (autocomplete.type) {
                // The first argument is empty here. The City suggestion already holds the state in
                // secondaryText, so the third argument is the state in both branches.
                AutocompleteType.City -> Place(
                        "",
                        suggestion.primaryText,
                        suggestion.secondaryText,
                        "12345",
                        listOf(
                                "Listings by <a href=\"$callbackURL\">Example Company</a>"))
                // Example: "Main street, First city, NY" gives "Main street", "First city", "NY".
                // A display text shorter than two characters would make substring throw.
                AutocompleteType.Address -> Place(
                        suggestion.primaryText,
                        suggestion.secondaryText,
                        // last two characters of the display text hold the state code
                        suggestion.displayText.substring(suggestion.displayText.length - 2),
                        "12345",
                        listOf(
                                "Listings by <a href=\"$callbackURL\">Example Company</a>"))
            }
        }
    }
}
