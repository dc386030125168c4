/*
 * Returns a value chosen by kind: mostly fixed log message strings, a new random UUID string for
 * kinds 18 and 19, a freshly wired ViewModelFactory for kind 15, TypedValueReaders(0) for kind 17
 * and an empty ZdCoreModel for kind 20. Any kind without its own case returns "Cannot append
 * parameters". Each call builds its result anew, so objects are not shared between calls.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity

import java.util.UUID

/**
 * Kinds of ConstantStringSupplier that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedConstantStringSupplier(private val kind: Int) : () -> Any? {
    /**
     * Building from a WorkDatabase_Impl sets kind 17, so invoke returns TypedValueReaders(0).
     */
    constructor(impl: WorkDatabase_Impl) : this(17)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val initialIndex = UserConsentHardStopActivity.INITIAL_INDEX
                "onConsentFeed: already handled"
            }
            1 -> "No user - no need to check the consent status"
            2 -> "Cannot create app widget dial bitmap"
            4 -> "No market locale - cancel"
            5 -> "\t- nothing to delete"
            6 -> "\t- nothing to insert"
            7 -> "- notifications are disable"
            8 -> "scheduleNotifications: notifications disabled - do nothing"
            9 -> "- notification channel is disable"
            10 -> "*DONE: cancelOnly"
            11 -> "*DONE: no active child"
            12 -> "cancelNotifications"
            13 -> "**** ENQUEUE ****"
            14 -> "Cannot find child view"
            15 -> {
                val defaultValue = WelcomeActivity.WIDTH_DP
                val tu = ViewModelFactory(9)
                val tm = App.appComponent
                // The factory's application, repository and service are filled from the app
                // component before it is returned.
                tu.application = (tm.applicationHolder.value) as PregBabyApplication
                tu.repository = tm.repository()
                tu.service = tm.serviceProvider.get()
                tu
            }
            16 -> "Animation.onProgress"
            17 -> TypedValueReaders(0)
            // Each call produces a different UUID string.
            18 -> UUID.randomUUID().toString()
            19 -> UUID.randomUUID().toString()
            // The model has an empty zdId and an empty list.
            20 -> ZdCoreModel(zdId = "", p = listOf<Any?>())
            21 -> "ZD core api call failed:"
            else -> "Cannot append parameters"
        }
    }
}
