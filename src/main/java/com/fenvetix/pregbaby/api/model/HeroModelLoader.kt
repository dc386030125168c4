/*
 * Looks up a hero image entry in a bundled raw JSON resource by comparing its stage field with the
 * requested stage.
 */
@file:JvmName("HeroModelKt")

package com.fenvetix.pregbaby.api.model

import android.content.Context
import util.JsonStreams
import com.fenvetix.pregnancytracker.R

// Reads the bundled hero image entry whose stage matches the given one
fun parseStageHeroModel(context: Context, weekStage: String) : HeroModel? {
    val inputStream = context.resources.openRawResource(R.raw.hero_images)
    // Inside this block the receiver is the JSON reader, and the block's result is what the
    // function returns.
    return JsonStreams.parse(inputStream) {
        val reader = this
        var stage : String? = null
        var imageUrl : String? = null

        // Reads every name/value pair and skips unknown names, so extra fields do not stop
        // parsing.
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "stage" -> stage = reader.nextString()
                "imageUrl" -> imageUrl = reader.nextString()
                else -> reader.skipValue()
            }
        }

        // Only a matching stage yields a model, and imageUrl stays null if that field was absent.
        if (stage == weekStage) {
            HeroModel(stage = stage, imageUrl = imageUrl)
        } else {
            null
        }
    }
}
