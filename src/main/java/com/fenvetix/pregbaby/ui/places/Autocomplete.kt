/*
 * Base for suggestion sources bound to one type; getSuggestions runs on a worker thread and may
 * throw.
 */
package com.fenvetix.pregbaby.ui.places

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

abstract class Autocomplete(val type: AutocompleteType) {

    @WorkerThread
    @Throws(Exception::class)
    abstract fun getSuggestions(query: String): List<SuggestionResult>

    @AnyThread
    abstract fun invalidate(suggestion: SuggestionResult)
}
