// Part of the analytics tracker stand-in (package unnamed, as its callers name it): the user identity
// of one tracker namespace (TrackerServices keeps it once made), over the user state and profile that
// [services] hold.
package unnamed

class IdentityManager(val services: TrackerServices) {
    /** The user id that the tracker's events carry. */
    fun getUserId(): String? = services.state.userId

    /** Sets the user id of the tracker's state and of its user profile. */
    fun setUserId(userId: String?) {
        services.state.userId = userId
        services.profile().userId = userId
    }
}
