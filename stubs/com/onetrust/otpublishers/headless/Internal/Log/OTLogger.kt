// Stand-in for the OneTrust consent SDK's logger, which no registry here serves: writes to the
// Android log at the level given.
package com.onetrust.otpublishers.headless.Internal.Log

import android.util.Log

object OTLogger {
    @JvmStatic
    fun c(level: Int, tag: String, message: String) {
        Log.println(level, tag, message)
    }

    @JvmStatic
    fun log(level: Int, tag: String, message: String) = c(level, tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = c(Log.ERROR, tag, message)

    @JvmStatic
    fun h(tag: String, message: String) = c(Log.ERROR, tag, message)
}
