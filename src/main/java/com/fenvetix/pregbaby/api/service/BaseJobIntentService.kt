/*
 * Base for job intent services: it wraps each incoming base context in LocaleUtil's localized
 * context before attaching it, and passes a null context through unwrapped.
 */
package com.fenvetix.pregbaby.api.service

import android.content.Context
import androidx.core.app.JobIntentService
import com.fenvetix.pregbaby.util.LocaleUtil

abstract class BaseJobIntentService : JobIntentService() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LocaleUtil.getLocalizedContext(it) })
    }
}
