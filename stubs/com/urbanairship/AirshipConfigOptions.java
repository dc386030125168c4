// Stand-in for the Urban Airship SDK's config, which no registry here serves: reads nothing; the options are empty.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {
    public static AirshipConfigOptions loadDefaultOptions(Context context) {
        return new AirshipConfigOptions();
    }
}
