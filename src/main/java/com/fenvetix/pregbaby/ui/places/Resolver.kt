/*
 * Resolves a picked suggestion into a Place on a worker thread; may return null or throw.
 */
package com.fenvetix.pregbaby.ui.places

import androidx.annotation.WorkerThread

interface Resolver {
    @WorkerThread
    @Throws(Exception::class)
    fun getPlace(autocomplete: Autocomplete, suggestion: SuggestionResult): Place?
}
