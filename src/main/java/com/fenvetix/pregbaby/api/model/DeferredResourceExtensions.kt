@file:JvmName("DeferredResourceKt")

package com.fenvetix.pregbaby.api.model

import retrofit2.Response

fun <T> Throwable.toErrorResource(): DeferredResource<T> {
    // Any throwable maps to 500 and General; a null message becomes an empty string.
    return DeferredResource.Error(
        message = this.message ?: "", httpCode = 500, type = DeferredResource.Error.Type.General,
        cause = this
    )
}

fun <T, R> Response<T>.fromResponse(responseBodyConverter: (T) -> R?): DeferredResource<R> {
    return if (this.isSuccessful) {
        val body = body()
        when {
            // A successful status with a null body counts as missing data, not success.
            body == null -> {
                DeferredResource.Error(
                    message = "Response body is empty",
                    httpCode = 500,
                    type = DeferredResource.Error.Type.MissingData
                )
            }
            else -> {
                val converted = responseBodyConverter(body)
                // A converter returning null is also MissingData with 500, the same as an empty
                // body.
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
        // For non-2xx statuses, keep the server's own code and message.
        DeferredResource.Error(
            message = this.message(),
            httpCode = this.code(),
            type = DeferredResource.Error.Type.InvalidResponse
        )
    }
}
