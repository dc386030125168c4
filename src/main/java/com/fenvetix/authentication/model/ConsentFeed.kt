/*
 * Describes a consent form (an optional expiry in months, a list of checkbox consents and an
 * optional submit consent) and the user's answers to it, and carries both across Android Parcels.
 * ConsentFeed and State write their own parcel layouts by hand. Their nested entries use
 * Parcelize-generated code, which the hand-written creators call through parcelableCreator. Each
 * creator must read fields in exactly the order its writeToParcel wrote them, or every later value
 * is misread.
 */
package com.fenvetix.authentication.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

data class ConsentFeed(
    val expirationInMonths: Int?,
    val checkboxes: List<Consent.Checkbox>,
    val submit: Consent.Submit?
) : Parcelable {
    /**
     * Writes the expiry, then the checkboxes, then the submit consent; for example, expiry 12, two
     * checkboxes and no submit give 1, 12, 2, checkbox, checkbox, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
        expirationInMonths?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        // The count goes before the elements so the reader knows how many to read; an empty list
        // writes only 0.
        out.writeInt(checkboxes.size)
        checkboxes.forEach {
            // Each checkbox is written inline with no type marker, so the reader must already know
            // that Checkbox comes next.
            it.writeToParcel(out, flags)
        }
        submit?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConsentFeed> {
        override fun createFromParcel(parcel: Parcel): ConsentFeed {
            // Reads the presence flag and then the value, in the same order writeToParcel used;
            // any nonzero flag counts as present.
            val expirationInMonths: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val checkboxCount = parcel.readInt()
            val checkboxes = mutableListOf<Consent.Checkbox>()
            // Reads exactly checkboxCount entries and keeps them in their written order.
            repeat(checkboxCount) {
                parcelableCreator<Consent.Checkbox>().createFromParcel(parcel).let {
                    checkboxes.add(it)
                }
            }
            // The submit flag is read only after all checkboxes have been consumed, matching the
            // write order.
            val submit: Consent.Submit? = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<Consent.Submit>().createFromParcel(parcel)
            }
            return ConsentFeed(
                expirationInMonths,
                checkboxes,
                submit
            )
        }

        override fun newArray(size: Int): Array<ConsentFeed?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Checkbox and Submit share these fields, so code can handle either kind through this
     * interface; only Submit adds a placement.
     */
    interface Consent : Parcelable {
        val defaultState: Boolean
        val consentTypes: List<String>
        val consentTypesIfNotChecked: List<String>
        val isRequired: Boolean
        val errorMessage: String?
        val name: String
        val title: String?
        val text: ParcelableText
        val sortOrder: Int
        val isVisible: Boolean

        @Parcelize
        data class Checkbox(
            override val defaultState: Boolean,
            override val consentTypes: List<String>,
            override val consentTypesIfNotChecked: List<String>,
            override val isRequired: Boolean,
            override val errorMessage: String?,
            override val name: String,
            override val title: String?,
            override val text: ParcelableText,
            override val sortOrder: Int,
            override val isVisible: Boolean,
        ) : Consent

        @Parcelize
        data class Submit(
            override val defaultState: Boolean,
            override val consentTypes: List<String>,
            override val consentTypesIfNotChecked: List<String>,
            override val isRequired: Boolean,
            override val errorMessage: String?,
            override val name: String,
            override val title: String?,
            override val text: ParcelableText,
            override val sortOrder: Int,
            override val isVisible: Boolean,
            val placement: Placement
        ) : Consent {
            enum class Placement {
                AboveButton, BelowButton
            }
        }
    }

    data class State(val userInput: List<UserInput>) : Parcelable {
        /**
         * The list itself is never null, so only the size goes before the entries, with no
         * presence flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userInput.size)
            userInput.forEach { it.writeToParcel(out, flags) }
        }

        override fun describeContents() = 0

        @Parcelize
        data class UserInput(
            val consentName: String,
            val isVisible: Boolean,
            val isGranted: Boolean
        ) : Parcelable

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // A count of 0 gives an empty range and so an empty list; a count of 3 reads three
                // UserInput entries in order.
                val count = parcel.readInt()
                return State(
                    (1..count).map { parcelableCreator<UserInput>().createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
