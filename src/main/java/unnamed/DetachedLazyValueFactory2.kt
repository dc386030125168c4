/*
 * Switches on kind to return a clock reading, a random UUID, a fixed log text or a newly built
 * view model factory filled from App.appComponent. The one-argument constructor drops its owner
 * and fixes kind 1. Nothing is cached, so each invoke builds new objects and reads the component
 * afresh. Kinds 24 and 25, and any number outside 0–28, throw IllegalStateException.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity
import java.util.UUID
import kotlin.jvm.functions.Function0

/**
 * Kinds of LazyValueFactory2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedLazyValueFactory2(
    val kind: Int
) : Function0<Any?> {
    /**
     * The owner is not stored, and kind is fixed at 1.
     */
    constructor(owner: FactoryOwner) : this(1)

    /**
     * A caller that needs one shared instance must keep the first result, since later calls return
     * new objects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // A fresh timestamp on every call.
            0 -> System.currentTimeMillis()
            // The SDK container's lazily built helper (DetachedSdkContainer's LazyValueFactory2(1)).
            1 -> AdConfigHelper(20)
            2 -> {
                // The component is read on each call, not when the factory is created.
                val app = App.appComponent
                ViewModelFactory(2).also {
                    it.application =
                        (app.applicationHolder.value as PregBabyApplication)
                    // The provider's result is cast, so a provider of another type throws
                    // ClassCastException only when this kind is invoked.
                    it.firstArg = app.providerC.get() as AppPreferences
                    it.secondArg = MediaHelper(
                        app.mediaRepositoryProvider.get() as MediaRepository, 5)
                }
            }

            3 -> {
                val share = ShareActivity.NO_FLAGS
                "Cannot share"
            }

            // Inside also, it names the new factory, which shadows the tab index passed to let.
            4 -> ShoppingChecklistActivity.DEFAULT_TAB_INDEX
                .let {
                    val app = App.appComponent
                    ViewModelFactory(3).also {
                        it.application =
                            (app.applicationHolder.value as PregBabyApplication)
                        // Both parts of the holder are fetched from their providers on each call
                        // and cast, so either cast can throw on a mismatched provider.
                        it.firstArg = MultiTypeHolder(
                            app.graphqlMutationTaskProvider.get() as GraphqlMutationTask,
                            app.providerQ.get() as DaoProvider
                        )
                        it.secondArg = app.providerC.get() as AppPreferences
                    }
                }

            // A new random UUID on every call.
            5 -> UUID.randomUUID().toString()

            6 -> {
                val request = SignupActivity.REQUEST_CODE
                "onConsentFeed: already handled"
            }

            7 -> {
                val ready = SignupActivity2Control.INITIAL_FLAG
                "onConsentFeed: already handled"
            }

            8 -> SignupActivity2Control.INITIAL_FLAG
                .let {
                    val app = App.appComponent
                    // Sets the application and four dependencies. The three create calls on the
                    // component run anew on every invoke.
                    DetachedAppViewModelFactory2(4).also {
                        it.app = (app.applicationHolder.value as PregBabyApplication)
                        it.secondDependency = app.providerP
                            .get() as ProfileRepository
                        it.thirdDependency = app.createResourceHelper()
                        it.firstDependency = app.createGeoTaggedHolder()
                        it.fourthDependency = app.createEmailValidatorRepository()
                    }
                }

            9 -> SignupActivity2Control.REQUEST_DUE_DATE
                .let {
                    val app = App.appComponent
                    // Only the application and the email validator are set. This is the smallest
                    // of the signup factories here.
                    ViewModelFactory6(2).also {
                        it.app = (app.applicationHolder.value as PregBabyApplication)
                        it.dependency = app.createEmailValidatorRepository()
                    }
                }

            10 -> {
                val request = SignupConsentActivityValueExchange.RESULT_CODE_NONE
                "onConsentFeed: already handled"
            }

            11 -> SignupConsentActivityValueExchange.RESULT_CODE_NONE
                .let {
                    val app = App.appComponent
                    // Uses the same profile, resource helper and geo sources as kind 8 but omits
                    // the email validator.
                    ViewModelFactory4(0).also {
                        it.app = (app.applicationHolder.value as PregBabyApplication)
                        it.profileRepo = app.providerP.get() as ProfileRepository
                        it.consentRepo = app.createResourceHelper()
                        it.geoRepo = app.createGeoTaggedHolder()
                    }
                }

            12 -> "cancelAll"
            13 -> {
                // The returned value is the string below in each of kinds 13–15.
                val manager = SnowplowManager
                "init: init tracker and pause events emitter"
            }
            14 -> {
                val manager = SnowplowManager
                "onConsentChanged: resume events emitter"
            }
            15 -> {
                val manager = SnowplowManager
                "Cannot track app install event"
            }
            16 -> "- filter out user context due to missing consent"
            17 -> "- filter out invalid context"
            18 -> {
                val step = SplashActivity.DEFAULT_STEP
                val app = App.appComponent
                // The splash factory gets the application and four dependencies, each taken from
                // its own provider and cast. Any provider of another type throws
                // ClassCastException.
                ViewModelFactory11(3).also {
                    it.app = (app.applicationHolder.value as PregBabyApplication)
                    it.firstDependency = app.providerV.get() as AppRepository
                    it.profileRepo = app.providerP.get() as ProfileRepository
                    it.secondDependency = app.providerU.get() as LoyaltyProgramRepo
                    it.thirdDependency = app.providerC.get() as AppPreferences
                }
            }

            // The result is always the text "onLoggedOut".
            19 -> SplashActivity.DEFAULT_STEP.let { "onLoggedOut" }
            20 -> "\t- launchOperations: checkLoyaltyPushActionSettingsInProgress"
            21 -> "\t- launchOperations: resetDiscoverTabIndicator"
            22 -> "\t- launchOperations: pushNotificationsRegisterApp"
            23 -> "\t\t- pushNotificationsRegisterApp: already registered"
            // Kinds 24 and 25 have no branch, so invoking them reaches the throwing else.
            26 -> "- launchOperations: START"
            27 -> "- launchOperations: COMPLETED"
            28 -> "- splashscreenVisibleDelay: START"
            else -> throw IllegalStateException("DetachedLazyValueFactory2: no kind " + kind)
        }
    }
}
