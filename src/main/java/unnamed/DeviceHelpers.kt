package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import com.fenvetix.pregnancytracker.R
import java.util.Locale

object DeviceHelpers {

    /*
     * Builds a locale from the content_locale_lang and content_locale_country resources.
     */
    @JvmStatic
    fun contentLocale(context: Context): Locale {
        // The constructor gives the same locale as Locale.of, which the API 36 path used and the
        // API 35 SDK of the build lacks.
        return Locale(
            context.resources.getString(R.string.content_locale_lang),
            context.resources.getString(R.string.content_locale_country)
        )
    }

    /*
     * Returns the country code of the first configured locale, with its extensions stripped.
     */
    @JvmStatic
    fun countryCode(context: Context): String {
        // locales[0] is the first locale in the list. Stripping extensions turns "en-US-u-fw-mon"
        // into plain en_US, so country and toString compare cleanly.
        return context.resources.configuration.locales[0].stripExtensions().country
    }

    @JvmStatic
    fun isUsCountry(context: Context): Boolean {
        // Case-insensitive match against "US".
        return countryCode(context)
            .equals(Locale.US.country, ignoreCase = true)
    }

    @JvmStatic
    fun isEnUsLocale(context: Context): Boolean {
        // Exact match with "en_US"; a locale with a script or variant, such as en_US_POSIX, does
        // not count.
        return context.resources.configuration
            .locales[0].stripExtensions().toString() == Locale.US.toString()
    }

    @JvmStatic
    fun isEnUsMarket(application: Application): Boolean {
        return application.getString(R.string.locale__market) ==
                Locale.US.toString()
    }

    @JvmStatic
    fun isSdkExtensionsSupported(): Boolean {
        // The && stops before getExtensionVersion below API 30, where SdkExtensions does not
        // exist; otherwise the R extension must be at least 17.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                SdkExtensions.getExtensionVersion(30) >= 17
    }

    @JvmStatic
    fun isContentMediaUri(uri: Uri?): Boolean {
        return uri != null &&
                "content" == uri.scheme &&
                "media" == uri.authority
    }

}
