/*
 * Parcelable value type for a US state name and optional code: equality and hashing use both
 * fields, toString prefers the code, and writeToParcel writes the name and then the code, which
 * Creator reads back in the same order.
 */
package com.fenvetix.pregbaby.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable representation of UsStateJson.
 */
class UsState(val name: String, val code: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UsState) return false

        if (name != other.name) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Uses the usual 31 multiplier; a null code adds 0, which agrees with equals treating two
        // null codes as equal.
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns the code, or the name when there is no code.
     */
    override fun toString(): String {
        return code ?: name
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(code)
    }

    class Creator : Parcelable.Creator<UsState> {

        override fun createFromParcel(parcel: Parcel): UsState {
            // The name is always written non-null, so the !! holds for parcels made by
            // writeToParcel; the reads must stay in write order.
            return UsState(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<UsState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UsState> = Creator()
    }
}
