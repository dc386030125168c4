package com.fenvetix.pregbaby.util.service

import android.app.IntentService
import android.content.Context
import com.fenvetix.pregbaby.util.LocaleUtil

/**
 * The app's IntentService base (named [name] for its worker thread): like [BaseService], it
 * resolves its resources through the app's localized context.
 */
@Suppress("DEPRECATION")
abstract class BaseIntentService(name: String) : IntentService(name) {
    override fun attachBaseContext(base: Context?) {
        // A null base is passed on as null; otherwise resources resolve through the localized
        // context.
        super.attachBaseContext(base?.let { LocaleUtil.getLocalizedContext(base) })
    }
}
