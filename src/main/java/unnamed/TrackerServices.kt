// Part of the analytics tracker stand-in (package unnamed, as its callers name it): the services of
// one tracker namespace, with the configuration updates applied to its tracker and emitter.
package unnamed

import android.content.Context

class TrackerServices(val namespace: String, val context: Context) {
    var emitterControl: EmitterControl? = null
    val trackerConfigUpdate: TrackerConfigUpdate = TrackerConfigUpdate()
    val emitterConfigUpdate: EmitterConfigUpdate = EmitterConfigUpdate()
    var trackerInstance: Tracker2? = null
    /** The user identity controller (IdentityManager), kept once made, like [emitterControl]. */
    var identity: IdentityManager? = null
    /** The tracker's user state: the user id its events carry. */
    val state: UserState = UserState()
    private var userProfile: UserProfile? = null

    /** The user profile (user id and attributes), made on first use and kept. */
    @Synchronized
    fun profile(): UserProfile = userProfile ?: UserProfile().also { userProfile = it }

    /** The tracker, created again if it was removed. */
    @Synchronized
    fun tracker(): Tracker2 = trackerInstance ?: Tracker2(this).also { trackerInstance = it }

    class TrackerConfigUpdate {
        var anonymous: Boolean? = null
    }

    class EmitterConfigUpdate {
        var isPaused: Boolean? = null
    }

    class UserState {
        var userId: String? = null
    }

    class UserProfile {
        var userId: String? = null
        val attributes: MutableMap<String, String?> = HashMap()
    }
}
