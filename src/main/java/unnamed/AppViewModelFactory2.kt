package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Builds the growth tracker's view model (kind 2; the other kinds stand in DetachedAppViewModelFactory2).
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

    // The kinds that no file constructs, with their constructors, stand in DetachedAppViewModelFactory2.

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>, sj: CreationExtras): T {
        // A required field that is still null throws UninitializedPropertyAccessException. A field
        // holding the wrong type throws ClassCastException. Neither is checked before create is
        // called.
        val q = when (kind) {
            // Only dp1 and dp2 are required here. Casting null to their non-null types throws
            // NullPointerException, while app, dp3 and dp4 may be null.
            // Kind 2 is the only kind this class is built with.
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
