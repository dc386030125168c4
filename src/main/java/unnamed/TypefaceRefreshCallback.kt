package unnamed

import android.graphics.Typeface

/**
 * Applies a loaded typeface to the held font holder and refreshes it (TaggedHolder's former
 * typeface callback role).
 */
class TypefaceRefreshCallback : TypefaceCallback {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    override fun onTypefaceLoaded(typeface: Typeface?) {
        val holder = this.value as FontHolder
        // Refreshes only when applyTypeface reports true.
        if (holder.applyTypeface(typeface)) {
            holder.refresh(false)
        }
    }
}
