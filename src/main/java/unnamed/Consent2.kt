package unnamed

import android.os.Parcelable

/**
 * Where an address capture started, handed to the address screens as a parcelable: the sign-up
 * flow ([Registration]) or a deep link ([DeepLink2]).
 */
sealed interface Consent2 : Parcelable
