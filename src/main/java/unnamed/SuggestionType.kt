package unnamed

/** What an address autocomplete field suggests: street addresses or cities. */
enum class SuggestionType {
    Address,
    City,
}
