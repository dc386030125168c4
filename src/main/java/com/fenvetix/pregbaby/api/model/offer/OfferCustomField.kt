/*
 * Models the input fields of an offer form as a closed set of five variants: checkbox, single-line
 * text, multi-line text, drop-down and date. They share an id, sort order, optional label,
 * validation rules and consents, and each variant adds its own settings. Every variant implements
 * Parcelable by hand. Its writeToParcel emits fields in a fixed sequence, and its companion
 * CREATOR must read them back in exactly that sequence. Lists are flattened as a count followed by
 * the elements, and which CREATOR reads a parcel decides the variant, since the type tag is never
 * written.
 */
package com.fenvetix.pregbaby.api.model.offer

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

/**
 * Sealed, so the five nested data classes are the only implementations and a when over a field can
 * be exhaustive without an else branch.
 */
sealed interface OfferCustomField : Parcelable {
    val id: Long
    val sortOrder: Int
    /**
     * Not a constructor parameter and not parceled: every variant overrides it with a fixed
     * string, so it identifies the variant rather than carrying data.
     */
    val offerInputType: String
    val label: String?
    val validationRules: List<LeadGenOfferValidationRule>
    val consents: List<LeadGenOffer.Consent>

    /**
     * Checkbox field whose initial checked state is defaultValue; label and explanation may be
     * null.
     */
    data class CheckBox(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        override val consents: List<LeadGenOffer.Consent>,
        val defaultValue: Boolean
    ) : OfferCustomField {
        override val offerInputType = "checkbox"

        // Zero, because none of the written fields is a file descriptor.
        override fun describeContents() = 0

        // Wire order is id, sortOrder, label, explanation, the rule count and rules, the consent
        // count and consents, then the flag; CREATOR reads in this same order, and any reordering
        // here must be mirrored there or every later field is read from the wrong position.
        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeLong(id)
            out.writeInt(sortOrder)
            out.writeString(label)
            out.writeString(explanation)
            out.writeInt(validationRules.size)
            for (rule in validationRules) {
                // writeParcelable also records the rule's class name, which lets readParcelable in
                // CREATOR rebuild the right concrete rule type.
                out.writeParcelable(rule, flags)
            }
            out.writeInt(consents.size)
            for (consent in consents) {
                // Consents are written inline without a class header, so the reader has to call
                // the Consent creator directly instead of readParcelable.
                consent.writeToParcel(out, flags)
            }
            // Stored as an int, 1 for true and 0 for false; the reader treats any non-zero value
            // as true.
            out.writeInt(if (defaultValue) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<CheckBox> =
                object : Parcelable.Creator<CheckBox> {

                    // Each List(size) call reads its count first and then runs the lambda that
                    // many times, so a list written with count 2 consumes exactly two entries, and
                    // a count of 0 yields an empty list and moves straight on to the next field.
                    override fun createFromParcel(parcel: Parcel) =
                        CheckBox(
                            id = parcel.readLong(),
                            sortOrder = parcel.readInt(),
                            label = parcel.readString(),
                            explanation = parcel.readString(),
                            validationRules = List(
                                size = parcel.readInt()
                            ) {
                                // Resolves the rule class named in the parcel through this class's
                                // loader; the !! throws NullPointerException if a null entry comes
                                // back, since the list type admits no nulls.
                                parcel.readParcelable(CheckBox::class.java.classLoader)!!
                            },
                            consents = List(
                                size = parcel.readInt()
                            ) {
                                // parcelableCreator looks up Consent's CREATOR, matching the
                                // header-less consent.writeToParcel call on the write side.
                                parcelableCreator<LeadGenOffer.Consent>().createFromParcel(parcel)
                            },
                            defaultValue = parcel.readInt() != 0
                        )

                    // Required by Parcelable.Creator for typed arrays; every slot starts as null.
                    override fun newArray(size: Int) =
                        arrayOfNulls<CheckBox?>(size)
                }
        }
    }

    /**
     * Kind of characters a text or text-area field accepts; values travel through the parcel by
     * constant name, so the name written must exist as a constant when the parcel is read.
     */
    enum class InputTextType { Numeric, Alpha, AlphaNumeric, All }

    /**
     * Single-line text field; besides the shared properties it carries the accepted character
     * kind, a placeholder and a default value, and its parcel places placeholder before
     * defaultValue.
     */
    data class Text(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        override val consents: List<LeadGenOffer.Consent>,
        val inputTextType: InputTextType,
        val placeholder: String?,
        val defaultValue: String?,
    ) : OfferCustomField {
        override val offerInputType = "text"

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeLong(id)
            out.writeInt(sortOrder)
            out.writeString(label)
            out.writeString(explanation)
            out.writeInt(validationRules.size)
            for (rule in validationRules) {
                out.writeParcelable(rule, flags)
            }
            out.writeInt(consents.size)
            for (consent in consents) {
                consent.writeToParcel(out, flags)
            }
            // Stored as the enum name; CREATOR converts it back with valueOf, which throws
            // IllegalArgumentException for an unknown name, while the !! before it throws if the
            // string is null.
            out.writeString(inputTextType.name)
            out.writeString(placeholder)
            out.writeString(defaultValue)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Text> =
                object : Parcelable.Creator<Text> {

                    // Reads the shared fields, then the input type, placeholder and defaultValue,
                    // in the same order writeToParcel used.
                    override fun createFromParcel(parcel: Parcel) =
                        Text(
                            id = parcel.readLong(),
                            sortOrder = parcel.readInt(),
                            label = parcel.readString(),
                            explanation = parcel.readString(),
                            validationRules = List(
                                size = parcel.readInt()
                            ) {
                                parcel.readParcelable(Text::class.java.classLoader)!!
                            },
                            consents = List(
                                size = parcel.readInt()
                            ) {
                                parcelableCreator<LeadGenOffer.Consent>().createFromParcel(parcel)
                            },
                            inputTextType = InputTextType.valueOf(parcel.readString()!!),
                            placeholder = parcel.readString(),
                            defaultValue = parcel.readString()
                        )

                    override fun newArray(size: Int) =
                        arrayOfNulls<Text?>(size)
                }
        }
    }

    /**
     * Multi-line text field with the same properties as Text, but its constructor and parcel put
     * defaultValue before placeholder.
     */
    data class TextArea(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        override val consents: List<LeadGenOffer.Consent>,
        val inputTextType: InputTextType,
        val defaultValue: String?,
        val placeholder: String?
    ) : OfferCustomField {
        override val offerInputType = "textarea"

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeLong(id)
            out.writeInt(sortOrder)
            out.writeString(label)
            out.writeString(explanation)
            out.writeInt(validationRules.size)
            for (rule in validationRules) {
                out.writeParcelable(rule, flags)
            }
            out.writeInt(consents.size)
            for (consent in consents) {
                consent.writeToParcel(out, flags)
            }
            out.writeString(inputTextType.name)
            // defaultValue comes before placeholder here, the reverse of Text, and CREATOR follows
            // this order; copying code between the two classes without swapping these lines would
            // mix up the two strings without any error.
            out.writeString(defaultValue)
            out.writeString(placeholder)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TextArea> =
                object : Parcelable.Creator<TextArea> {

                    // Mirrors writeToParcel: shared fields, input type, then defaultValue and
                    // placeholder in that order.
                    override fun createFromParcel(parcel: Parcel) =
                        TextArea(
                            id = parcel.readLong(),
                            sortOrder = parcel.readInt(),
                            label = parcel.readString(),
                            explanation = parcel.readString(),
                            validationRules = List(
                                size = parcel.readInt()
                            ) {
                                parcel.readParcelable(TextArea::class.java.classLoader)!!
                            },
                            consents = List(
                                size = parcel.readInt()
                            ) {
                                parcelableCreator<LeadGenOffer.Consent>().createFromParcel(parcel)
                            },
                            inputTextType = InputTextType.valueOf(parcel.readString()!!),
                            defaultValue = parcel.readString(),
                            placeholder = parcel.readString()
                        )

                    override fun newArray(size: Int) =
                        arrayOfNulls<TextArea?>(size)
                }
        }
    }

    /**
     * Drop-down field with a list of Option choices plus an optional placeholder and defaultValue.
     */
    data class DropDown(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        override val consents: List<LeadGenOffer.Consent>,
        val placeholder: String?,
        val defaultValue: String?,
        val options: List<Option>
    ) : OfferCustomField {

        override val offerInputType = "dropdown"

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeLong(id)
            out.writeInt(sortOrder)
            out.writeString(label)
            out.writeString(explanation)
            out.writeInt(validationRules.size)
            for (rule in validationRules) {
                out.writeParcelable(rule, flags)
            }
            out.writeInt(consents.size)
            for (consent in consents) {
                consent.writeToParcel(out, flags)
            }
            out.writeString(placeholder)
            out.writeString(defaultValue)
            // Options follow as a count and then each Option's fields inline, with no class
            // header, matching the direct Option.CREATOR calls in the reader.
            out.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(out, flags)
            }
        }

        /**
         * One choice of the drop-down; unlike the field-level label, both strings are non-null,
         * and the reader enforces this with !!.
         */
        data class Option(
            val label: String,
            val value: String,
            val sortOrder: Int
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                out.writeString(label)
                out.writeString(value)
                out.writeInt(sortOrder)
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Option> =
                    object : Parcelable.Creator<Option> {

                        // Reads label, value and sortOrder in write order; a null string throws
                        // NullPointerException here, which writeToParcel cannot produce because
                        // both properties are non-null.
                        override fun createFromParcel(parcel: Parcel) =
                            Option(
                                label = parcel.readString()!!,
                                value = parcel.readString()!!,
                                sortOrder = parcel.readInt()
                            )

                        override fun newArray(size: Int) =
                            arrayOfNulls<Option?>(size)
                    }
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<DropDown> =
                object : Parcelable.Creator<DropDown> {

                    // Reads the shared fields, then placeholder, defaultValue and the counted
                    // options, in the order writeToParcel wrote them.
                    override fun createFromParcel(parcel: Parcel) =
                        DropDown(
                            id = parcel.readLong(),
                            sortOrder = parcel.readInt(),
                            label = parcel.readString(),
                            explanation = parcel.readString(),
                            validationRules = List(
                                size = parcel.readInt()
                            ) {
                                parcel.readParcelable(DropDown::class.java.classLoader)!!
                            },
                            consents = List(
                                size = parcel.readInt()
                            ) {
                                parcelableCreator<LeadGenOffer.Consent>().createFromParcel(parcel)
                            },
                            placeholder = parcel.readString(),
                            defaultValue = parcel.readString(),
                            options = List(
                                size = parcel.readInt()
                            ) {
                                // Called on Option.CREATOR directly because options were written
                                // without class names.
                                Option.CREATOR.createFromParcel(parcel)
                            }
                        )

                    override fun newArray(size: Int) =
                        arrayOfNulls<DropDown?>(size)
                }
        }
    }

    /**
     * Date field holding Calendar values for the default and the allowed bounds; all three may be
     * null, and defaultValue is null when omitted.
     */
    data class Date(
        override val id: Long,
        override val sortOrder: Int,
        override val label: String?,
        val explanation: String?,
        override val validationRules: List<LeadGenOfferValidationRule>,
        override val consents: List<LeadGenOffer.Consent>,
        val placeholder: String?,
        val defaultValue: Calendar? = null,
        val minDate: Calendar?,
        val maxDate: Calendar?
    ) : OfferCustomField {
        override val offerInputType = "date"

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeLong(id)
            out.writeInt(sortOrder)
            out.writeString(label)
            out.writeString(explanation)
            out.writeInt(validationRules.size)
            for (rule in validationRules) {
                out.writeParcelable(rule, flags)
            }
            out.writeInt(consents.size)
            for (consent in consents) {
                consent.writeToParcel(out, flags)
            }
            out.writeString(placeholder)
            // Calendar is Serializable, so each date goes through Java serialization; a null is
            // written as null and read back as null, which the as Calendar? casts in CREATOR
            // accept.
            out.writeSerializable(defaultValue)
            out.writeSerializable(minDate)
            out.writeSerializable(maxDate)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Date> =
                object : Parcelable.Creator<Date> {

                    // Reads the shared fields, then placeholder and the three serialized calendars
                    // in the order defaultValue, minDate, maxDate.
                    override fun createFromParcel(parcel: Parcel) =
                        Date(
                            id = parcel.readLong(),
                            sortOrder = parcel.readInt(),
                            label = parcel.readString(),
                            explanation = parcel.readString(),
                            validationRules = List(
                                size = parcel.readInt()
                            ) {
                                // Same rule-reading path as the other variants, resolving each
                                // rule class through this class's loader.
                                parcel.readParcelable(Date::class.java.classLoader)!!
                            },
                            consents = List(
                                size = parcel.readInt()
                            ) {
                                parcelableCreator<LeadGenOffer.Consent>().createFromParcel(parcel)
                            },
                            placeholder = parcel.readString(),
                            defaultValue = parcel.readSerializable() as Calendar?,
                            minDate = parcel.readSerializable() as Calendar?,
                            maxDate = parcel.readSerializable() as Calendar?
                        )

                    override fun newArray(size: Int) =
                        arrayOfNulls<Date?>(size)
                }
        }
    }
}
