/*
 * Looks up a signup hero entry in a bundled raw JSON resource by its week number and builds a
 * model from it.
 */
@file:JvmName("SignupHeroModelKt")

package com.fenvetix.pregbaby.api.model

import android.content.Context
import util.JsonStreams
import com.fenvetix.pregnancytracker.R

// Reads the bundled signup hero entry for the given week
fun parseSignupHeroModel(context: Context, week: Int): SignupHeroModel? {
    val inputStream = context.resources.openRawResource(R.raw.signup_hero_images)
    return JsonStreams.parse(inputStream) {
        val reader = this
        // -1 marks a missing week field, so an entry without one only matches a request for week
        // -1.
        var heroWeek : Int = -1
        var babySizeText : String? = null
        var fruitImageUrl : String? = null
        var altText : String? = null

        // Unknown names are skipped, so fields in any order or extra fields are tolerated.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "fruitImageUrl" -> fruitImageUrl = reader.nextString()
                "altText" -> altText = reader.nextString()
                "week" -> heroWeek = reader.nextInt()
                "babySizeText" -> babySizeText = reader.nextString()
                else -> reader.skipValue()
            }
        }

        if (heroWeek == week) {
            // Missing text fields become empty strings, while a missing fruitImageUrl stays null
            // to match the model's nullable field.
            SignupHeroModel(heroWeek, babySizeText ?: "", fruitImageUrl, altText ?: "")
        } else {
            null
        }
    }
}
