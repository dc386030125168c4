/*
 * Reads a raw JSON resource and returns its BabySizeInfo only when the week it holds matches the
 * requested week, otherwise null.
 */
@file:JvmName("BabySizeInfoKt")

package com.fenvetix.pregbaby.api.model

import android.content.Context
import util.JsonStreams
import com.fenvetix.pregnancytracker.R

fun BabySizeInfo.Companion.parseBabySizeForWeek(context: Context, week: Int): BabySizeInfo? {
    val inputStream = context.resources.openRawResource(R.raw.fruite_size_per_week)
    return JsonStreams.parse(inputStream) {
        val reader = this
        var foundWeek = -1
        var babySizeText: String? = null
        var fruitImageUrl: String? = null
        // Reads name and value pairs until the reader has none left, skipping unknown keys so it
        // stays aligned; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "babySizeText" -> babySizeText = reader.nextString()
                "week" -> foundWeek = reader.nextInt()
                "fruitImageUrl" -> fruitImageUrl = reader.nextString()
                else -> reader.skipValue()
            }
        }
        // For example, asking for week 12 when the resource holds week 10 gives null; a missing
        // week key leaves -1, so only a request for -1 would match.
        BabySizeInfo(foundWeek, babySizeText, fruitImageUrl).takeIf {
            foundWeek == week
        }
    }
}
