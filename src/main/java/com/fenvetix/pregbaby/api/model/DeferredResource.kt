package com.fenvetix.pregbaby.api.model

import com.fenvetix.pregbaby.util.uncheckedCast

sealed class DeferredResource<T> {

    class Initial<T> : DeferredResource<T>()

    /**
     * cached may be null when nothing was stored before loading started.
     */
    data class Loading<T>(val cached: T? = null) : DeferredResource<T>()

    data class Success<T>(val data: T) : DeferredResource<T>()

    /**
     * httpCode stays -1 when no HTTP status applies.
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

/**
 * The failure as an error resource: an I/O failure is a network error, anything else a general one.
 */
fun <T> Throwable.toDeferredResource(): DeferredResource<T> =
    DeferredResource.Error(
        message = message ?: toString(),
        type = if (this is java.io.IOException) DeferredResource.Error.Type.Network else DeferredResource.Error.Type.General,
        cause = this
    )

/**
 * Maps loaded data with [transform]; a cached value while loading is mapped too, errors keep their
 * details.
 */
fun <T, R> DeferredResource<T>.mapResource(transform: (T) -> R): DeferredResource<R> =
    when (this) {
        is DeferredResource.Initial -> DeferredResource.Initial()
        is DeferredResource.Loading -> DeferredResource.Loading(cached?.let(transform))
        is DeferredResource.Success -> DeferredResource.Success(transform(data))
        is DeferredResource.Error -> DeferredResource.Error(message, httpCode, type, cause)
    }
