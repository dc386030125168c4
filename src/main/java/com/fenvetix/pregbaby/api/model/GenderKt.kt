/*
 * Maps Gender to localized labels and to upper-case API names, and parses free text back to Gender
 * without regard to case.
 */
@file:JvmName("GenderKt")

package com.fenvetix.pregbaby.api.model

import android.content.Context
import com.fenvetix.pregnancytracker.R
import java.util.Locale

/**
 * Unknown yields null here, whereas localizedLabel gives it the gender_unknown string.
 */
fun Gender.localizedLabelOrNull(context: Context): String? {
    return when (this) {
        Gender.Female -> context.getString(R.string.gender_female)
        Gender.Male -> context.getString(R.string.gender_male)
        Gender.Unknown -> null
    }
}

fun Gender.localizedLabel(context: Context): String {
    return context.getString(
        when (this) {
            Gender.Female -> R.string.gender_female
            Gender.Male -> R.string.gender_male
            Gender.Unknown -> R.string.gender_unknown
        },
    )
}

fun Gender.Companion.parseGender(value: String?): Gender {
    // Lowercasing with Locale.US keeps the match independent of the device locale; null or any
    // other text, such as "Boy", becomes Unknown.
    return when (value?.lowercase(Locale.US)) {
        "female" -> Gender.Female
        "male" -> Gender.Male
        else -> Gender.Unknown
    }
}

/**
 * These API names are fixed strings, so renaming the enum constants does not change them.
 */
fun Gender.toApiName(): String {
    return when (this) {
        Gender.Female -> "FEMALE"
        Gender.Male -> "MALE"
        Gender.Unknown -> "UNKNOWN"
    }
}
