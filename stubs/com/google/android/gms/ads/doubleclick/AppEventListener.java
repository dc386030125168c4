// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// receives app events that a creative sends (older API); no creative runs here.
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener {

    void onAppEvent(String name, String info);
}
