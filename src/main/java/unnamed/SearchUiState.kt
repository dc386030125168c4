package unnamed

/** What the search screen shows; past searches (SearchHistory) are one such state. */
interface SearchUiState
