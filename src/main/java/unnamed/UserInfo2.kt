package unnamed

import android.os.Parcelable

/**
 * The loyalty-program profile of the signed-in user, passed between the reward screens: an
 * [OptedInUser] with points, or a [Deferred] one not enrolled yet.
 */
interface UserInfo2 : Parcelable {
    val userId: String
    val firstName: String?
    val lastName: String?
    val fulfillmentAddress: FulfillmentAddress?

    /** An enrolled member ([OptedInUser]); a [Deferred] user is not active yet. */
    val isActive: Boolean get() = this is OptedInUser
}
