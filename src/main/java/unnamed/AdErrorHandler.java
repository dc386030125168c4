/*
 * Handles IMA ad errors. It logs the error message, passes the event to the owner's tracker when
 * one exists, and then tells the web player's IMA plugin to unblock content.
 */
package unnamed;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public final class AdErrorHandler
		implements AdErrorEvent.AdErrorListener {
	public final AdsJsBridge owner;

	public AdErrorHandler(AdsJsBridge owner) {
		this.owner = owner;
	}

	@Override
	public final void onAdError(AdErrorEvent event) {
		Log.e("IMADBG", "Ad Error: " + event.getError().getMessage());
		AdsJsBridge owner = this.owner;
		AdsTracker adsTracker = owner.adsTracker;
		if (adsTracker != null) {
			adsTracker.onAdError(event);
		}
		owner.jsEvaluator.evaluateJavascript("playerInstance.plugins.imaPluginSdk.unblockContent();");
	}
}
