package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R

/** Screen states for failed loads. */
object ErrorStates {

    /**
     * The error state of a failed [Resource]: the message that [messageProvider] gives for its
     * type, else the default message of the type (the network message for network failures, the
     * generic one otherwise), with the data shown before, if any.
     */
    @JvmStatic
    fun toScreenState(
        error: ResourceError,
        context: Context,
        messageProvider: ((ApiErrorType) -> String?)?
    ): ErrorResult<Any?> {
        val message = messageProvider?.invoke(error.type) ?: when (error.type) {
            ApiErrorType.Network -> context.getString(R.string.network_error_message)
            ApiErrorType.General, ApiErrorType.MissingData, ApiErrorType.InvalidRequest,
            ApiErrorType.InvalidResponse, ApiErrorType.Authentication, ApiErrorType.Authorization ->
                context.getString(R.string.generic_error_message)
        }
        return ErrorResult(message, error.data)
    }

    /**
     * The error state of a failed API call ([ApiError]), in the same way: [messageProvider]'s
     * message for its type, else the network or the generic message, with the data cached before.
     */
    @JvmStatic
    fun toScreenState(
        error: ApiError,
        context: Context,
        messageProvider: ((ApiErrorType) -> String?)?
    ): ErrorResult<Any?> {
        val message = messageProvider?.invoke(error.type) ?: if (error.type == ApiErrorType.Network) {
            context.getString(R.string.network_error_message)
        } else {
            context.getString(R.string.generic_error_message)
        }
        return ErrorResult(message, error.cached)
    }
}
