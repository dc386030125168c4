package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Nullable defaults let either JSON key be absent without failing parsing.
 */
data class StickerRaw(
    @field:JsonName("sticker_url")
    val url: String? = null,
    @field:JsonName("sticker_label")
    var label: String? = null,
)
