/*
 * Turns Throwables and Retrofit responses into DeferredResource values and maps resources between
 * data types. A Response becomes Success only when the HTTP call succeeded, the body is non-null
 * and the converter returns non-null; every other path yields an Error.
 */
@file:JvmName("DeferredResourceKt")

package com.fenvetix.pregbaby.api.model

import retrofit2.Response

/**
 * Always reports HTTP code 500 and type General for any throwable; a null message becomes an empty
 * string.
 */
fun <T> Throwable.toErrorResource(): DeferredResource<T> {
    return DeferredResource.Error(
        message = this.message ?: "", httpCode = 500, type = DeferredResource.Error.Type.General,
        cause = this
    )
}

/**
 * Checks run in order: HTTP status, then body presence, then the converter result, and the first
 * one that fails decides which Error is returned.
 */
fun <T, R> Response<T>.fromResponse(responseBodyConverter: (T) -> R?): DeferredResource<R> {
    return if (this.isSuccessful) {
        val body = body()
        when {
            body == null -> {
                DeferredResource.Error(
                    message = "Response body is empty",
                    httpCode = 500,
                    type = DeferredResource.Error.Type.MissingData
                )
            }
            else -> {
                // A null from the converter is treated like a missing body, as MissingData with
                // code 500, even though the HTTP call itself succeeded.
                val converted = responseBodyConverter(body)
                if (converted == null) {
                    DeferredResource.Error(
                        message = "Cannot convert response body",
                        httpCode = 500,
                        type = DeferredResource.Error.Type.MissingData
                    )
                } else {
                    DeferredResource.Success(data = converted)
                }
            }
        }
    } else {
        // A non-2xx response keeps the server's status message and code, so a 404 becomes
        // Error(httpCode = 404, type = InvalidResponse).
        DeferredResource.Error(
            message = this.message(),
            httpCode = this.code(),
            type = DeferredResource.Error.Type.InvalidResponse
        )
    }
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
