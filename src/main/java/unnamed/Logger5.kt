package unnamed

import android.util.Log
import java.io.Closeable
import java.io.IOException

/** Closes streams whose close failure is only worth a log line (the settings cache writer ...). */
object Logger5 {

    /** Closes [closeable] when it is not null; an IOException on close is logged with [message]. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                Log.e("FirebaseCrashlytics", message, e)
            }
        }
    }
}
