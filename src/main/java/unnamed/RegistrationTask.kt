package unnamed

import android.app.Application
import androidx.core.os.ConfigurationCompat
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * The sign-up form's consent feed (RegistrationViewModel subscribes to it): the account-creation
 * consents for the device's locale and the user's state of residence. Nothing loads until [load]
 * names the state (null outside the US); each load sends the feed's states into the form's state
 * ([ConsentDisabledState] while the query runs, then its [ApiResult]), and a failed load also reaches
 * the screen once as [GeneralError], whose retry calls [loadConsentFeed].
 */
class RegistrationTask(private val application: Application, private val repository: ResourceHelper) : SignUpSource {

    private class Request(val region: RegionCode?, val refresh: Boolean)

    private val requests = MutableStateFlow<Request?>(null)
    private val errors = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    @OptIn(ExperimentalCoroutinesApi::class)
    override val state: Flow<Any?> = requests.filterNotNull().flatMapLatest { request ->
        val locale = ConfigurationCompat.getLocales(application.resources.configuration)[0] ?: Locale.getDefault()
        flow<Any?> {
            ConsentConfigLoader(repository, locale, request.region, OnboardingStep.CreateAccount, request.refresh).invoke(this)
        }
    }.onEach { if (it is ApiError) errors.emit(GeneralError) }

    override val events: Flow<Any?> = errors

    /** Loads the feed for a user living in [region] (null: no US state). */
    fun load(region: RegionCode?) {
        requests.value = Request(region, false)
    }

    /** Loads the last requested feed again, from the server (the retry after an error). */
    fun loadConsentFeed() {
        requests.value = Request(requests.value?.region, true)
    }
}
