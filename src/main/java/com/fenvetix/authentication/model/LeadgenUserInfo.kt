/*
 * Moves a user's name, postal address and optional consent data between Android components through
 * a Parcel. The write and read sides must mirror each other field by field. writeToParcel emits
 * the two names, then the address's eight strings, then a 0/1 presence flag before each optional
 * consent object. The private Parcel constructors consume that same sequence, so adding or
 * reordering a field means changing both sides together, or every later read lands on the wrong
 * bytes.
 */
package com.fenvetix.authentication.model

import android.os.Parcel
import android.os.Parcelable

data class LeadgenUserInfo(
    val firstName: String,
    val lastName: String,
    val address: LeadgenAddress,
    val consentFeed: ConsentFeed?,
    val consentFeedState: ConsentFeed.State?
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. A nonzero flag means the object follows,
     * and zero means null with nothing more read for it. For example, flags 0 then 1 give a null
     * consentFeed and a State read from the following bytes.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        LeadgenAddress.CREATOR.createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let { ConsentFeed.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { ConsentFeed.State.CREATOR.createFromParcel(parcel) }
    )

    data class LeadgenAddress(
        val addressLine1: String,
        val addressLine2: String,
        val town: String,
        val stateName: String,
        val stateCode: String,
        val county: String,
        val postcode: String,
        val country: String
    ) : Parcelable {

        // Reads the eight strings in the same order that this class's writeToParcel writes them.
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(addressLine1)
            dest.writeString(addressLine2)
            dest.writeString(town)
            dest.writeString(stateName)
            dest.writeString(stateCode)
            dest.writeString(county)
            dest.writeString(postcode)
            dest.writeString(country)
        }

        companion object CREATOR : Parcelable.Creator<LeadgenAddress> {
            override fun createFromParcel(parcel: Parcel): LeadgenAddress {
                return LeadgenAddress(parcel)
            }

            override fun newArray(size: Int): Array<LeadgenAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        address.writeToParcel(dest, flags)
        // The flag tells the reader whether it must call ConsentFeed.CREATOR before moving on to
        // the State flag.
        if (consentFeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            consentFeed.writeToParcel(dest, flags)
        }
        if (consentFeedState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            consentFeedState.writeToParcel(dest, flags)
        }
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LeadgenUserInfo> {
        override fun createFromParcel(parcel: Parcel): LeadgenUserInfo {
            return LeadgenUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<LeadgenUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
