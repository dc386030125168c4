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
     * The error state of a failed load: the message [messageProvider] gives for its type, else the
     * network message for network failures and the generic one otherwise, with the data shown
     * before, if any (as [toScreenState] does for a failed Resource).
     */
    @JvmStatic
    fun toUiState(error: ApiError, context: Context, messageProvider: ((ApiErrorType) -> String?)?): ErrorResult<Any?> {
        val message = messageProvider?.invoke(error.type) ?: if (error.type == ApiErrorType.Network) {
            context.getString(R.string.network_error_message)
        } else {
            context.getString(R.string.generic_error_message)
        }
        return ErrorResult(message, error.cached)
    }
}
