/*
 * Services that extend this class get LocaleUtil's localized context as their base, and a null
 * base stays null.
 */
package com.fenvetix.pregbaby.util.service

import android.app.Service
import android.content.Context
import com.fenvetix.pregbaby.util.LocaleUtil

abstract class BaseService : Service() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base?.let { LocaleUtil.getLocalizedContext(base) })
    }
}
