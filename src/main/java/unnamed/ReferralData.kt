package unnamed

import android.os.Parcelable

/**
 * Where an opened deep link came from (an AppsFlyer link, a Sailthru redirect, ...): the resolve
 * strategy handed to the deep link resolver screen, with the referrer to record.
 */
interface ReferralData : Parcelable {
    val referrer: String?

    override fun describeContents(): Int = 0
}
