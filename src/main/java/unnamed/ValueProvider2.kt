/*
 * Returns one value per kind when invoked as a zero-argument function. Most kinds give constant
 * log-message strings, kinds 12, 16 and 27 give objects, and kinds 21 and 23 give a new random
 * UUID string on each call. Because kind is fixed at construction, an instance always answers from
 * the same branch.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.abtests.BcRemoteConfig
import okhttp3.OkHttpClient
import java.util.Locale
import java.util.UUID

/**
 * Supplies a value chosen by [kind]: view model factories, log messages or generated ids.
 */
class ValueProvider2(val kind: Int) : () -> Any? {

    /**
     * Kinds 1 and 2 have empty branches and fall through to the shared return at the end. Any kind
     * above 28 returns the request-failure message. Kinds 0, 7, 9, 24 and 28, which no file asks for, stand
     * in DetachedValueProvider2.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
            }
            2 -> {
            }
            3 -> {
                return "onBind"
            }
            4 -> {
                return "  - no checklists require stats recording"
            }
            5 -> {
                return "  - done recording stats for old checklists"
            }
            6 -> {
                return "  - do not updated checklist - tasks stats were not recorded"
            }
            8 -> {
                return "While loading suggested topics"
            }
            10 -> {
                return "onDetachedFromWindow"
            }
            11 -> {
                return "onAttachedToWindow"
            }
            12 -> {
                // Builds a new ViewModelFactory13 on every call and fills its app, repo and
                // profileRepo from the app component; the casts throw if the component supplies
                // other types.
                val appComponent = App.appComponent
                return ViewModelFactory13(3)
                    .apply {
                        app = appComponent.applicationHolder.value as PregBabyApplication
                        repo = appComponent.createItemCacheDataSourceFactory()
                        profileRepo = appComponent.providerP.get() as ProfileRepository
                    }
            }
            13 -> {
                return "Cannot deserialize cookie"
            }
            14 -> {
                return "Cookies accessed on the Main thread"
            }
            15 -> {
                return "Cannot create encrypted preferences"
            }
            16 -> {
                // The cookie store's factory (kinds 13 and 14 are its log messages).
                return FenvetixCookies.factory
            }
            17 -> {
                return "START"
            }
            18 -> {
                // The default locale is read at call time, so for an English US locale the message
                // ends with (en_US).
                return "END: checklist is not supported for current locale (" + Locale.getDefault() + ")"
            }
            19 -> {
                return "END: no eligible pregnancies"
            }
            20 -> {
                return "Cannot prepare checklists"
            }

            21 -> {
                return UUID.randomUUID().toString()
            }

            22 -> {
                return "While reading the feed"
            }

            23 -> {
                return UUID.randomUUID().toString()
            }

            25 -> {
                return  "\t- localytics push test deeplink detected - IGNORED."
            }

            26 -> {
                return  "trackDeeplink: missing output data"
            }

            27 -> {
                // Builds a new RemoteConfigHolder on every call, taking its remoteConfig from the
                // component's providerE; the cast throws if another type is supplied.
                val appComponent = App.appComponent
                return  RemoteConfigHolder().apply {
                    remoteConfig = appComponent.providerE.get() as BcRemoteConfig
                }
            }

            else -> return "Cannot execute request"
        }
        return "playChecklistCompletedAnimation"
    }
}
