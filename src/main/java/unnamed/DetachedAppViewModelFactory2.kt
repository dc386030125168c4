/*
 * Builds one of three view models for a ViewModelProvider, chosen by kind: kind 1 gives a
 * BabyNamesViewModel, kind 3 a CalendarViewModel, and any other value a RegistrationViewModel. The
 * factory is constructed with only its kind, and app and the untyped slots dp1 to dp4 must be
 * assigned before the provider calls create. Each slot is cast to whatever type the chosen branch
 * expects, so the same slot holds different dependencies for different kinds. A slot still null
 * makes create throw UninitializedPropertyAccessException naming the dependency, and a slot
 * holding the wrong type throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Kinds of AppViewModelFactory2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedAppViewModelFactory2 : ViewModelProvider.Factory {
    /**
     * Every branch needs it, so create throws whenever it is still null, whatever the kind.
     */
    @JvmField
    var app: PregBabyApplication? = null
    /**
     * dp1 to dp4 are untyped so one factory class can carry any kind's dependencies; the branch
     * taken in create decides what each slot must hold.
     */
    @JvmField
    var dp1: Any? = null
    @JvmField
    var dp2: Any? = null
    @JvmField
    var dp3: Any? = null
    @JvmField
    var dp4: Any? = null

    /**
     * Set once in the constructor and read only by create to pick the view model class.
     */
    @JvmField
    val kind: Int

    /** The growth tracker's target date (kind 2 reads it from dp3), set by the screen before create. */
    var targetDate: Long?
        get() = dp3 as Long?
        set(value) {
            // Writes straight through to dp3, so setting targetDate replaces whatever dependency
            // that slot held; reading it casts dp3 to Long? and throws ClassCastException if dp3
            // holds anything else.
            dp3 = value
        }

    // The dependencies of these kinds are assigned to the fields after construction.
    constructor(kind: Int) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>, sj: CreationExtras): T {
        // The requested class c is never consulted; the view model built depends on kind alone.
        val q = when (kind) {
            1 -> {
                // Kind 1 slot layout: dp1 fetcher, dp2 preferences, dp3 analytics, dp4 feature
                // flags, with the SavedStateHandle taken from the creation extras.
                BabyNamesViewModel(
                    app ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                    sj.createSavedStateHandle(),
                    dp1 as StreamFetcher?
                        ?: throw UninitializedPropertyAccessException("lateinit property babyNamesRepo has not been initialized"),
                    dp2 as AppPreferences?
                        ?: throw UninitializedPropertyAccessException("lateinit property prefs has not been initialized"),
                    dp3 as Analytics2?
                        ?: throw UninitializedPropertyAccessException("lateinit property remoteConfig has not been initialized"),
                    dp4 as ApiFeatureFlags?
                        ?: throw UninitializedPropertyAccessException("lateinit property loyaltyProgramRepo has not been initialized")
                )
            }

            3 -> {
                // Kind 3 reads its slots out of order (dp1 preferences, dp3 stage generator, dp2
                // calendar repository, dp4 analytics), so a slot's number does not match its
                // constructor position.
                CalendarViewModel(
                    app ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                    dp1 as AppPreferences?
                        ?: throw UninitializedPropertyAccessException("lateinit property prefs has not been initialized"),
                    dp3 as StageGenerator?
                        ?: throw UninitializedPropertyAccessException("lateinit property stageGenerator has not been initialized"),
                    dp2 as AppCalendarRepository?
                        ?: throw UninitializedPropertyAccessException("lateinit property appCalendarRepo has not been initialized"),
                    sj.createSavedStateHandle(),
                    dp4 as Analytics2?
                        ?: throw UninitializedPropertyAccessException("lateinit property remoteConfig has not been initialized")
                )
            }

            else -> {
                // Every kind outside 0..3, including negative values, builds a RegistrationViewModel.
                RegistrationViewModel(
                    app ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized"),
                    dp2 as ProfileRepository?
                        ?: throw UninitializedPropertyAccessException("lateinit property profileRepo has not been initialized"),
                    dp3 as ResourceHelper?
                        ?: throw UninitializedPropertyAccessException("lateinit property consentRepo has not been initialized"),
                    dp1 as TaggedHolder2?
                        ?: throw UninitializedPropertyAccessException("lateinit property geoRepo has not been initialized"),
                    dp4 as EmailValidatorRepository?
                        ?: throw UninitializedPropertyAccessException("lateinit property emailValidatorRepository has not been initialized"),
                    sj.createSavedStateHandle()
                )
            }
        }
        // T is erased, so this cast only checks that q is a ViewModel; if c names a different
        // class, the mismatch surfaces where the caller uses the result.
        return q as T
    }
}
