// Stand-in for the AppsFlyer SDK's deep link listener, which no registry here serves.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
