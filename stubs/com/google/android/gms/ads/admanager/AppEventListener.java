// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// receives app events that a creative sends; no creative runs here.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {

    void onAppEvent(String name, String data);
}
