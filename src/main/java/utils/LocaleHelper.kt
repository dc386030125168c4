package utils

import android.content.Context
import com.fenvetix.pregbaby.R

/** What the app's market (its content locale) switches on. */
object LocaleHelper {

    /** The sign-up native tour runs in the US market only. */
    @JvmStatic
    fun isNativeTourEnabled(context: Context): Boolean = context.getString(R.string.locale__market) == "en_US"
}
