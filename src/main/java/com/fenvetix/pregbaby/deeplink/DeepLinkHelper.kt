package com.fenvetix.pregbaby.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.Data

/** Carries a deep link's referrer (the page or app it came from) between the router, its workers and the screens it opens. */
object DeepLinkHelper {

    /** The referrer the deep link's work was given, under the same key as the router's arguments. */
    @JvmStatic
    fun getReferrerUrl(data: Data): String? = data.getString(Intent.EXTRA_REFERRER)

    /** Hands [referrer] on to the screen [intent] opens; an empty one is left out. */
    @JvmStatic
    fun addReferrer(intent: Intent, referrer: String?): Intent {
        if (!referrer.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_REFERRER, referrer)
        return intent
    }

    /** The referrer of a link that came without one: the app itself, as an android-app URI of its package. */
    @JvmStatic
    fun defaultReferrer(context: Context): String =
        Uri.Builder().scheme("android-app").authority(context.packageName).build().toString()
}
