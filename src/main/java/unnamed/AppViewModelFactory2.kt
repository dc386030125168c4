package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Builds the add-child forms' view model (kind 0) and the growth tracker's (kind 2); the other kinds
 * stand in DetachedAppViewModelFactory2.
 * Originally one of five view models, chosen by kind. The fields dp1..dp4 hold that kind's
 * dependencies untyped, and each branch of create casts them in its own order.
 */
class AppViewModelFactory2 : ViewModelProvider.Factory {
    @JvmField
    var app: PregBabyApplication? = null
    @JvmField
    var dp1: Any? = null
    @JvmField
    var dp2: Any? = null
    @JvmField
    var dp3: Any? = null
    @JvmField
    var dp4: Any? = null

    @JvmField
    val kind: Int

    /** The growth tracker's target date (kind 2 reads it from dp3), set by the screen before create. */
    var targetDate: Long?
        get() = dp3 as Long?
        set(value) {
            dp3 = value
        }

    /**
     * [dp1][AppPreferences]
     * [dp2][ProfileRepository]
     * [dp3][GrowthTrackerRepository]
     */
    constructor(app: PregBabyApplication?, dp1: AppPreferences, dp2: ProfileRepository, dp3: GrowthTrackerRepository?) {
        kind = 2
        this.app = app
        this.dp1 = dp1
        this.dp2 = dp2
        // The GrowthTrackerRepository is stored in dp4, where kind 2 reads it. dp3 stays null and
        // reaches TrackerViewModel2 as its nullable Long.
        dp4 = dp3
    }

    /**
     * The add-child forms' view model (kind 0; ConsentBaseFragment builds it for [dp1][ProfileType]).
     */
    constructor(dp1: ProfileType) {
        kind = 0
        this.dp1 = dp1
        // Kind 0 takes every dependency except the profile type from the app component at
        // construction. The cast throws ClassCastException if the application is not a
        // PregBabyApplication.
        AppComponentHolder.appComponent.run {
            app = applicationHolder.value as PregBabyApplication
            dp2 = providerP.get()
            dp3 = createResourceHelper()
            dp4 = growthTrackerRepository()
        }
    }

    // The kinds that no file constructs, with their constructors, stand in DetachedAppViewModelFactory2.

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>, sj: CreationExtras): T {
        // A required field that is still null throws UninitializedPropertyAccessException. A field
        // holding the wrong type throws ClassCastException. Neither is checked before create is
        // called.
        val q = when (kind) {
            0 -> {
                AddChildViewModel(
                    app ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                    dp1 as ProfileType,
                    dp2 as ProfileRepository?
                        ?: throw UninitializedPropertyAccessException("lateinit property profileRepo has not been initialized"),
                    dp3 as ResourceHelper?
                        ?: throw UninitializedPropertyAccessException("lateinit property consentRepo has not been initialized"),
                    dp4 as GrowthTrackerRepository?
                        ?: throw UninitializedPropertyAccessException("lateinit property growthTrackerRepo has not been initialized"),
                    sj.createSavedStateHandle()
                )
            }

            // Only dp1 and dp2 are required here. Casting null to their non-null types throws
            // NullPointerException, while app, dp3 and dp4 may be null.
            else -> {
                com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerScreenViewModel(
                    app!!,
                    dp3 as Long?,
                    dp1 as AppPreferences,
                    dp2 as ProfileRepository,
                    dp4 as GrowthTrackerRepository?,
                    sj.createSavedStateHandle()
                )
            }

        }
        // The requested class c is never consulted. A mismatch surfaces only when the caller uses
        // the result as T.
        return q as T
    }
}
