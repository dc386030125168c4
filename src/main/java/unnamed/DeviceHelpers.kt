package unnamed

import android.app.Application
import android.app.Notification
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.view.accessibility.AccessibilityNodeInfo
import com.fenvetix.pregnancytracker.R
import java.io.FileNotFoundException
import java.util.Locale

object DeviceHelpers {
    @JvmStatic
    fun isChecked(info: AccessibilityNodeInfo): Int {
        return info.getChecked()
    }

    /*
     * Builds a locale from the content_locale_lang and content_locale_country resources.
     */
    @JvmStatic
    fun contentLocale(context: Context): Locale {
        // Locale.of is only called from BAKLAVA on; older releases use the constructor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) {
            Locale.of(
                context.getResources()
                    .getString(R.string.content_locale_lang),
                context.resources.getString(R.string.content_locale_country)
            )
        } else {
            Locale(
                context.resources.getString(R.string.content_locale_lang),
                context.resources.getString(R.string.content_locale_country)
            )
        }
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
    fun expandedState(info: AccessibilityNodeInfo): Int {
        return info.getExpandedState()
    }

    @JvmStatic
    fun supplementalDescription(info: AccessibilityNodeInfo): CharSequence? {
        return info.getSupplementalDescription()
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
    fun isRequired(info: AccessibilityNodeInfo): Boolean {
        return info.isFieldRequired()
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
        return Build.VERSION.SDK_INT >= 30 &&
                SdkExtensions.getExtensionVersion(30) >= 17
    }

    @JvmStatic
    fun isContentMediaUri(uri: Uri?): Boolean {
        return uri != null &&
                "content" == uri.scheme &&
                "media" == uri.authority
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun openMediaFile(uri: Uri, contentResolver: ContentResolver): AssetFileDescriptor? {
        // Opens read-only ("r") with no cancellation signal; throws FileNotFoundException if the
        // media cannot be opened.
        return MediaStore.openAssetFileDescriptor(contentResolver, uri, "r", null)
    }

    @JvmStatic
    fun clearShortCriticalText(notificationBuilder: Notification.Builder) {
        // Passing null clears any short critical text set earlier.
        notificationBuilder.setShortCriticalText(null)
    }
}
