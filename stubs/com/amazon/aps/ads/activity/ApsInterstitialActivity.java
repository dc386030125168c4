// Stand-in for Amazon Publisher Services (com.amazon.aps.ads), which no registry here serves:
// the SDK's full-screen interstitial screen. No APS ad is served, so it shows nothing.
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsInterstitialActivity extends Activity {
}
