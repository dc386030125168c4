package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.gson.JsonParseException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import retrofit2.HttpException

/**
 * Calendar helpers (days, day bounds, today), the saved state and lifecycle scope that view models
 * and view holders take, and the mapping of a failure to an [ApiError].
 */
object CalendarUtils {

    /** The current moment. */
    @JvmStatic
    fun now(): Calendar = Calendar.getInstance()

    /** Midnight at the start of today. */
    @JvmStatic
    fun today(): Calendar = startOfDay(System.currentTimeMillis())

    /** Midnight at the start of today, like [today]. */
    @JvmStatic
    fun startOfToday(): Calendar = today()

    /** The last millisecond of today. */
    @JvmStatic
    fun endOfToday(): Calendar = today().apply {
        add(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MILLISECOND, -1)
    }

    /** Midnight at the start of the day that [millis] falls on. */
    @JvmStatic
    fun startOfDay(millis: Long): Calendar = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** The start of the day that [millis] falls on. */
    @JvmStatic
    fun calendarAt(millis: Long): Calendar = startOfDay(millis)

    /** A calendar at exactly [millis]. */
    @JvmStatic
    fun fromMillis(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    /** A calendar at exactly [millis], like [fromMillis]. */
    @JvmStatic
    fun calendarForMillis(millis: Long): Calendar = fromMillis(millis)

    /** A calendar at exactly [millis], like [fromMillis]. */
    @JvmStatic
    fun toCalendar(millis: Long): Calendar = fromMillis(millis)

    /** The first and the last millisecond of the day of [calendar]. */
    @JvmStatic
    fun dayBounds(calendar: Calendar): Pair<Long, Long> {
        val start = startOfDay(calendar.timeInMillis)
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        return start.timeInMillis to end.timeInMillis - 1
    }

    /** True when both calendars fall on the same day; false when either is null. */
    @JvmStatic
    fun isSameDay(first: Calendar?, second: Calendar?): Boolean {
        if (first == null || second == null) return false
        return first.get(Calendar.ERA) == second.get(Calendar.ERA) &&
            first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /** The day of [calendar] as yyyy-MM-dd. */
    @JvmStatic
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = calendar.timeZone }.format(calendar.time)

    /** The saved state of the view model that [extras] are creating. */
    @JvmStatic
    fun savedStateHandle(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()

    @JvmStatic
    fun savedStateOf(extras: CreationExtras): SavedStateHandle = savedStateHandle(extras)

    @JvmStatic
    fun createSavedStateHandle(extras: CreationExtras): SavedStateHandle = savedStateHandle(extras)

    /** The coroutine scope of [owner]'s lifecycle, cancelled when it is destroyed. */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * [error] as an [ApiError]: no connection or a dropped one is a network error, an HTTP error
     * keeps its status code, an unreadable body is an invalid response.
     */
    @JvmStatic
    fun toApiError(error: Throwable): ApiError {
        val message = error.message ?: ""
        return when (error) {
            is HttpException -> ApiError(
                message = message,
                errorCode = error.code().toString(),
                httpCode = error.code(),
                type = when (error.code()) {
                    401 -> ApiErrorType.Authentication
                    403 -> ApiErrorType.Authorization
                    in 400..499 -> ApiErrorType.InvalidRequest
                    else -> ApiErrorType.General
                },
                cause = error,
            )
            is IOException -> ApiError(message = message, type = ApiErrorType.Network, cause = error)
            is JsonParseException -> ApiError(message = message, type = ApiErrorType.InvalidResponse, cause = error)
            else -> ApiError(message = message, cause = error)
        }
    }

    /** [error] as a failed result, like [toApiError]. */
    @JvmStatic
    fun toFailure(error: Throwable): ApiError = toApiError(error)

    /**
     * [error] for a state of another content type: the same failure without its cached data,
     * which was of the old type.
     */
    @JvmStatic
    fun mapError(error: ApiError): ApiError = ApiError.withCached(error, null)
}
