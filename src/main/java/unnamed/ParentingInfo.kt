/*
 * Parcelable parenting registration mode that holds the A/B test variant, the child's birthdate
 * and an optional child name.
 */
package unnamed

import android.os.Parcel

data class ParentingInfo(
    private val abTest: AbTestVariant,
    val birthdate: Long,
    val childName: String?
) : RegistrationMode {
    override val abTestVariant: AbTestVariant
        get() = abTest

    companion object {
        @JvmField
        val CREATOR = ParcelCreatorSwitch(22)
    }

    override fun toString(): String =
        "Parenting(abTestVariant=$abTest, birthdate=$birthdate, childName=$childName)"

    override fun describeContents() = 0

    /**
     * Writes the variant, then the birthdate, then the nullable name; anything that reads this
     * parcel must read the fields in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(abTest, flags)
        dest.writeLong(birthdate)
        dest.writeString(childName)
    }
}
