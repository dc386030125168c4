/*
 * Holds a person's first and last name plus a nested UK-style address as Parcelable values, so
 * they can be written into an Android Parcel and rebuilt from it. The outer writeToParcel writes
 * the two names and then hands the same parcel to the address, which appends its six strings. The
 * outer Creator reads back in the same order and passes the parcel position to
 * UkLeadgenAddress.CREATOR for the address. Both classes give field-by-field equality with
 * matching hash codes.
 */
package com.fenvetix.authentication.model

import android.os.Parcel
import android.os.Parcelable

class UkLeadgenUserInfo(
    val firstName: String,
    val lastName: String,
    val address: UkLeadgenAddress
) : Parcelable {
    /**
     * All three fields must match, and the address is compared through its own equals, so this
     * stays consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UkLeadgenUserInfo) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (address != other.address) return false
        return true
    }

    /**
     * Combines the same three fields that equals checks, using the usual 31 multiplier, so equal
     * objects always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString(): String {
        return "UkLeadgenUserInfo(" +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "address=$address)"
    }

    /**
     * Zero declares that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout: firstName, lastName, then the address's six strings.
     * createFromParcel must read in exactly this sequence, or every later field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        address.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<UkLeadgenUserInfo> {
        /**
         * After reading both names, the address creator consumes the next six strings from the
         * same parcel position. Each !! throws NullPointerException if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): UkLeadgenUserInfo {
            return UkLeadgenUserInfo(
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                address = UkLeadgenAddress.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an all-null array of the requested size, which Parcelable.Creator requires for
         * unparceling arrays.
         */
        override fun newArray(size: Int): Array<UkLeadgenUserInfo?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UkLeadgenUserInfo> = Creator()
    }

    class UkLeadgenAddress(
        val addressLine1: String,
        val addressLine2: String,
        val town: String,
        val county: String,
        val postcode: String,
        val country: String
    ) : Parcelable {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UkLeadgenAddress) return false

            if (addressLine1 != other.addressLine1) return false
            if (addressLine2 != other.addressLine2) return false
            if (town != other.town) return false
            if (county != other.county) return false
            if (postcode != other.postcode) return false
            if (country != other.country) return false

            return true
        }

        override fun hashCode(): Int {
            var result = addressLine1.hashCode()
            result = 31 * result + addressLine2.hashCode()
            result = 31 * result + town.hashCode()
            result = 31 * result + county.hashCode()
            result = 31 * result + postcode.hashCode()
            result = 31 * result + country.hashCode()
            return result
        }

        override fun toString(): String {
            return "UkLeadgenAddress(" +
                    "addressLine1=$addressLine1, " +
                    "addressLine2=$addressLine2, " +
                    "town=$town, " +
                    "county=$county, " +
                    "postcode=$postcode, " +
                    "country=$country)"
        }

        override fun describeContents(): Int = 0

        /**
         * Six strings with no markers between them, so the reader below has to mirror this order
         * exactly.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(addressLine1)
            out.writeString(addressLine2)
            out.writeString(town)
            out.writeString(county)
            out.writeString(postcode)
            out.writeString(country)
        }

        class Creator : Parcelable.Creator<UkLeadgenAddress> {
            /**
             * Fields are read in the order writeToParcel wrote them, and any null read fails at
             * its !! before an instance is built.
             */
            override fun createFromParcel(parcel: Parcel): UkLeadgenAddress {
                return UkLeadgenAddress(
                    addressLine1 = parcel.readString()!!,
                    addressLine2 = parcel.readString()!!,
                    town = parcel.readString()!!,
                    county = parcel.readString()!!,
                    postcode = parcel.readString()!!,
                    country = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UkLeadgenAddress?> {
                return Array(size) { null }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UkLeadgenAddress> = Creator()
        }
    }
}
