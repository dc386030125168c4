package com.fenvetix.pregbaby.util

import android.content.Context
import android.net.Uri
import com.fenvetix.pregbaby.R

/** Where the screens' remote images are loaded from: image paths relative to the app's endpoint. */
object BitmapUtils {

    /** An absolute URL is returned as is; a relative path is joined to the base endpoint. Null or empty gives null. */
    @JvmStatic
    fun resolveUrl(context: Context?, url: String?): String? {
        if (url.isNullOrEmpty()) return null
        if (!Uri.parse(url).isRelative || context == null) return url
        val base = context.getString(R.string.base_endpoint)
        return base.trimEnd('/') + "/" + url.trimStart('/')
    }

    /** The image stored under [key], a path relative to the base endpoint (or a full URL). */
    @JvmStatic
    fun getImageUrl(context: Context, key: String?): String? = resolveUrl(context, key)
}
