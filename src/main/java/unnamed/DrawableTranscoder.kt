package unnamed

import android.content.res.Resources

/**
 * Wraps a decoded resource with the held Resources (TaggedHolder's former transcoder role).
 */
class DrawableTranscoder {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * A null resource yields null. Otherwise it is wrapped together with the held Resources.
     */
    fun transcode(resource: CachedResource?, options: DecodeOptions?): CachedResource? {
        val resources = this.value as Resources
        if (resource == null) {
            return null
        }
        return DrawableResourceWrapper(resources, resource)
    }
}
