// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// the media of a native ad; the ads here have none.
package com.google.android.gms.ads;

public interface MediaContent {
}
