/*
 * A Parcelable that holds a single coupon code. writeToParcel writes only that string, and CREATOR
 * is a ParcelCreator cast to this type.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class DigitalCoupon(val couponCode: String) : ParcelableModel {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponCode)
    }

    override fun toString() = "Digital(couponCode=$couponCode)"

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<DigitalCoupon> = ParcelCreator(27) as Parcelable.Creator<DigitalCoupon>
    }
}
