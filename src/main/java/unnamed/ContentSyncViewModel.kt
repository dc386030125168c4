/*
 * Submits a registration form and reports the outcome through two flows. The state flow gets a
 * FormSubmitState of true before the repository call and false after it. The events flow gets
 * either an AddressCaptured2 built from the submitted fields or an AddressCapturedError2 carrying
 * the general error string.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.fenvetix.pregnancytracker.R

class ContentSyncViewModel(
    application: Application,
    private val repository: ProfileRepository,
    private val tracker: FeedCache,
) : SignUpSource {

    private val context: Context = application

    private val mutableState = CommonUtils2.mutableFlow<FormSubmitState>(value = null)
    override val state: Flow2<FormSubmitState> = mutableState

    // Carries both the error message and the captured-address result.
    private val mutableEvents = CommonUtils2.mutableFlow<Any>(value = null)
    override val events: Flow2<Any> = mutableEvents

    suspend fun submitRequest(
        result: Consent2,
        day: String,
        month: String,
        year: String,
        eddMonth: String,
        region: RegionCode,
        babyRegion: RegionCode,
        eddDay: String,
        ver: UserConsent,
    ) {
        mutableState.emit(FormSubmitState(true))
        // The register result picks the branch. On ApiSuccess, its User2 data is also looked up in
        // the tracker cache to set accountExists before emitResult runs.
        when(val user = repository.register(result, day, month, year, eddMonth, region, babyRegion, eddDay, ver)){
            is ApiSuccess -> {
                val params = user.data
                val accountExists = tracker.isExistingUser(params)
                emitResult(params, day, month, year, eddMonth, region, eddDay, accountExists)
            }
            is ApiError -> mutableEvents.emit(
                AddressCapturedError2(requireNotNull(context.getString(R.string.error__general)))
            )
        }
        // This runs after either branch, so the busy flag is cleared only once the success or
        // error event has been emitted.
        mutableState.emit(FormSubmitState(false))
    }

    @Suppress("RedundantSuspendModifier")
    suspend fun emitResult(
        user: User2,
        day: String,
        month: String,
        year: String,
        eddMonth: String,
        region: RegionCode,
        eddDay: String,
        accountExists: Boolean,
    ) {
        // Only the date and region fields are copied; babyRegion is not passed on, and the fourth
        // and eighth Artwork arguments stay null.
        val userData = Artwork(
            day,
            month,
            year,
            null,
            eddMonth,
            region.code,
            region.name,
            null,
            eddDay
        )
        mutableEvents.emit(AddressCaptured2(user, userData, accountExists))
    }

    companion object {
        @JvmField
        val lazyValue: Lazy<Any?> = lazy(IndexedInitializer(26))
    }

}
