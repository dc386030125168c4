package com.fenvetix.calendarapp.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fenvetix.calendarapp.R;

/**
 * Texts built from the app's own resources and package for the older screens (About, More,
 * settings): written from its callers, which show the version text as HTML in the About screen
 * and put it first in the feedback e-mail body.
 */
public class ResourceHelper {

    private static final String TAG = "ResourceHelper";

    /**
     * The installed version, as "Version &lt;versionName&gt;" (app_version_code); the version
     * name is left out when the package lookup fails.
     */
    public static String getVersionText(Context context, Context application) {
        String versionName = "";
        try {
            PackageInfo info = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return context.getString(R.string.app_version_code, versionName);
    }
}
