/*
 * Turns a raw response into a DailyReadsResource result, then turns a failed resource into an
 * Event.Failure that carries a localized message. Callers convert first with toApiResult, then
 * call toErrorMessage on any Failure it returns.
 */
package com.fenvetix.pregbaby.api.model

import android.content.Context
import event.Event
import ms.s_2
import res.R
import resource.DailyReadsResource
import resource.DailyReadsResource.Failure.ErrorType

/**
 * When e() is true, the body from a() goes through the converter, and a null body or a null
 * conversion both become a MissingData failure with code 500.
 */
fun <T> s_2<*>.toApiResult(responseBodyConverter: (Any) -> T?): DailyReadsResource<T> = if (e()) {
    a()?.let { body ->
        when (val convertedBody = responseBodyConverter(body)) {
            null ->
                DailyReadsResource.Failure("Cannot convert response body", 500, ErrorType.MissingData)

            else ->
                DailyReadsResource.Success(convertedBody)
        }
    } ?: DailyReadsResource.Failure("Response body is empty", 500, ErrorType.MissingData)
} else {
    // Otherwise f() and b() fill the failure's message and code slots, tagged InvalidResponse.
    DailyReadsResource.Failure(f(), b(), ErrorType.InvalidResponse)
}

/**
 * Builds an error state for this failure, preferring the message supplied by [errorMessageProvider]
 * and falling back to a default message for the error type.
 */
fun DailyReadsResource.Failure.toErrorMessage(
    context: Context,
    errorMessageProvider: ((ErrorType) -> String?)? = null,
): Event.Failure<Nothing> {
    // A non-null provider result wins; if there is no provider or it returns null, the per-type
    // string is used, and only Network gets its own message.
    val message = errorMessageProvider?.invoke(type) ?: when (type) {
        ErrorType.Authentication -> context.getString(R.string.generic_error_message)
        ErrorType.General -> context.getString(R.string.generic_error_message)
        ErrorType.Network -> context.getString(R.string.network_error_message)
        ErrorType.MissingData -> context.getString(R.string.generic_error_message)
        ErrorType.InvalidResponse -> context.getString(R.string.generic_error_message)
        ErrorType.InvalidRequest -> context.getString(R.string.generic_error_message)
    }
    // The failure's cause is carried into the event.
    return Event.Failure(message, cause)
}
