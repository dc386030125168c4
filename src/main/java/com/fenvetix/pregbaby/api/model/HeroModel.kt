/*
 * Holds one hero image entry, a stage paired with an optional image URL, with equality over both
 * fields, and reads a whole array of them from a raw JSON resource through Gson.
 */
package com.fenvetix.pregbaby.api.model

import android.content.Context
import com.google.gson.Gson

class HeroModel constructor(
    private val stage: String,
    val imageUrl: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeroModel) return false

        if (stage != other.stage) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stage.hashCode()
        // A null imageUrl adds 0, so stage "a" with no image hashes to 31 * 97 + 0 = 3007,
        // consistent with equals treating two null URLs as equal.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeroModel(stage=$stage, imageUrl=$imageUrl)"
    }

    companion object {
        /** The hero images listed in the raw JSON resource [rawRes] (an array of stage/imageUrl objects), in file order. */
        @JvmStatic
        fun loadJSON(context: Context, rawRes: Int): Array<HeroModel> =
            context.resources.openRawResource(rawRes).bufferedReader().use { reader ->
                Gson().fromJson(reader, Array<HeroModel>::class.java) ?: emptyArray()
            }
    }

}
