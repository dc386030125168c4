package unnamed

import java.util.concurrent.TimeoutException

/**
 * Where the address form's autocomplete fields get their suggestions of one [suggestionType]
 * (street addresses or cities): awaitValues blocks for the suggestions of a query, bindTo reports
 * the suggestion the user picked.
 */
abstract class SuggestionRepository<T>(@JvmField val suggestionType: SuggestionType) {

    @Throws(InterruptedException::class, TimeoutException::class)
    abstract fun awaitValues(query: String): List<T>

    abstract fun bindTo(item: RequestTimeout)
}
