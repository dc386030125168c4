package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the details of the app and the device that DeviceInfoProvider hands out: the app's
 * version, build, name and package, the OS version, the device model, maker, screen and kind
 * (phone or tablet), the locale, language, country and time zone, the mobile carrier and the
 * kind of network in use.
 */
public final class DeviceInfoReader {

    public final Context context;

    public DeviceInfoReader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's version name, or "" when the package cannot be read. */
    public String appVersion() {
        PackageInfo info = packageInfo();
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /** The app's version code. */
    public String appBuild() {
        PackageInfo info = packageInfo();
        return info != null ? String.valueOf(info.getLongVersionCode()) : "";
    }

    public String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public String deviceModel() {
        return Build.MODEL;
    }

    public String manufacturer() {
        return Build.MANUFACTURER;
    }

    public String locale() {
        return Locale.getDefault().toString();
    }

    public String timeZone() {
        return TimeZone.getDefault().getID();
    }

    /** The network operator's name, or "" without telephony. */
    public String carrier() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony != null ? telephony.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }

    /** The screen's size in pixels, width x height. */
    public String screenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String packageName() {
        return context.getPackageName();
    }

    public String appName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String language() {
        return Locale.getDefault().getLanguage();
    }

    public String country() {
        return Locale.getDefault().getCountry();
    }

    /** "wifi", "cellular", "ethernet", "other", or "none" without an active network. */
    public String networkType() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity != null
                ? connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()) : null;
        if (capabilities == null) {
            return "none";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }

    /** "tablet" from a smallest screen width of 600dp on, else "phone". */
    public String deviceType() {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }
}
