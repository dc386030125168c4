// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// the video state of a native ad; the ads here have no video.
package com.google.android.gms.ads;

public final class VideoController {
}
