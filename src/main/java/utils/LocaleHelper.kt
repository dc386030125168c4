package utils

import android.content.Context
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.LocaleUtil
import java.util.Locale

/** What the app's market (its content locale) switches on. */
object LocaleHelper {

    /** The sign-up native tour runs in the US market only. */
    @JvmStatic
    fun isNativeTourEnabled(context: Context): Boolean = context.getString(R.string.locale__market) == "en_US"

    /** The locale the app's content is shown in. */
    @JvmStatic
    fun getCurrent(context: Context): Locale = LocaleUtil.getLocale(context)
}
