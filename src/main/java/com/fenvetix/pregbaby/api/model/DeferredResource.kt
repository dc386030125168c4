/*
 * Models data fetched later as one of four states: not started, loading with an optional cached
 * value, loaded, or failed with details. Callers read data through value or resource, which only
 * Loading and Success can fill.
 */
package com.fenvetix.pregbaby.api.model

import com.fenvetix.pregbaby.util.uncheckedCast

sealed class DeferredResource<T> {

    class Initial<T> : DeferredResource<T>()

    data class Loading<T>(val cached: T? = null) : DeferredResource<T>()

    data class Success<T>(val data: T) : DeferredResource<T>()

    /**
     * Defaults mean an error built without details has an empty message and HTTP code -1.
     */
    data class Error<T>(
        val message: String = "",
        val httpCode: Int = -1,
        val type: Type,
        val cause: Throwable? = null
    ) : DeferredResource<T>() {

        enum class Type {
            General, Network, MissingData, InvalidResponse, InvalidRequest
        }
    }

    // Cached or loaded data, if any
    val value: T?
        get() = uncheckedCast(
            when (this) {
                is Initial -> null
                is Loading -> cached
                is Success -> data
                is Error -> null
            }
        )

    // The name callers read the same data under
    val resource: T?
        get() = value
}
