/*
 * Builds ad identifier strings by formatting string-resource templates with the ad account id and
 * ad unit id, which are also read from resources.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;

import com.fenvetix.pregbaby.R;

public class AdUnitUtil {

    public static String getAdUnit(Context context) {
        return String.format(context.getString(R.string.ad_template),
                             context.getString(R.string.ad_account_id),
                             context.getString(R.string.ad_unit_id));
    }

    public static String getAd(Context context, String keyValues) {
        // The init_ad template receives three arguments in this order: account id, unit id, then
        // the caller's key values.
        return String.format(context.getString(R.string.init_ad),
                             context.getString(R.string.ad_account_id),
                             context.getString(R.string.ad_unit_id),
                             keyValues);
    }
}
