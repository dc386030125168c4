/*
 * Gson model of a sticker, with a nullable URL and label.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class StickerRaw(
    @field:SerializedName("sticker_url")
    val url: String? = null,
    @field:SerializedName("sticker_label")
    var label: String? = null,
)
