/*
 * Exposes license callbacks to JavaScript running in a PlayerWebView. The constructor queues a
 * dispatch task on the given handler. Later, script calls storeKeyInformation with an edition name
 * and an expiration. The edition is checked against the SETUP tier's editions and the expiry
 * rules, and any mismatch is only logged. The result is then stored on the shared messenger, and
 * any pending post held by the messenger's dispatcher is flushed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.fenvetix.pregnancytracker.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class JwLicenseBridge {
    public final com.longtailvideo.jwplayer.h.z messenger;
    public final Context context;

    public JwLicenseBridge(Context context, PlayerWebView webView, Handler handler, com.longtailvideo.jwplayer.h.z messenger) {
        this.context = context;
        this.messenger = messenger;
        handler.post(new DispatchTask(6, this, webView));
    }

    @JavascriptInterface
    public final void storeKeyInformation(String edition, String key, long expiration) {
        // Only the letter case is ignored. "ads" becomes LEGACY_ADS, and any name without a
        // matching constant makes valueOf throw IllegalArgumentException back to the script call.
        String upperCase = edition.toUpperCase(Locale.US);
        if (upperCase.equals("ADS")) {
            upperCase = "LEGACY_ADS";
        }
        LicenseEdition licenseEdition = LicenseEdition.valueOf(upperCase.toUpperCase(Locale.US));
        AssetDataSourceFactory licenseInfo = new AssetDataSourceFactory(licenseEdition, 24);
        HashMap hashMap = FeatureTierMap.tierFeatures;
        // This is a linear search of the SETUP tier's editions. Reaching the end only logs an
        // error; the edition is still used below.
        int length = ((LicenseEdition[]) FeatureTierMap.tierFeatures.get(LicenseTier.SETUP)).length;
        int i = 0;
        while (true) {
            if (i >= length) {
                Log.e("LICENSE ERROR", this.context.getString(R.string.license_edition_not_valid_for_player, licenseEdition));
                break;
            } else if (((LicenseEdition[]) FeatureTierMap.tierFeatures.get(LicenseTier.SETUP))[i] == licenseEdition) {
                break;
            } else {
                i++;
            }
        }
        // For example, INVALID with expiration 5 logs that it expired, and PREMIUM with expiration
        // 5 logs that the license carries an expiration. TRIAL or DEVELOPER may carry one, and an
        // expiration of 0 or below logs nothing here.
        if (licenseEdition == LicenseEdition.INVALID && expiration > 0) {
            Log.e("LICENSE ERROR", this.context.getString(R.string.license_has_expired));
        } else if (!(licenseEdition == LicenseEdition.TRIAL || licenseEdition == LicenseEdition.DEVELOPER || expiration <= 0)) {
            Log.e("LICENSE ERROR", this.context.getString(R.string.license_contains_expiration));
        }
        com.longtailvideo.jwplayer.h.z messenger = this.messenger;
        // The license info is set even when the checks above logged errors, and before the pending
        // post is flushed.
        messenger.e = licenseInfo;
        SerialExecutor dispatcher = messenger.a;
        PendingPost pending = (PendingPost) dispatcher.activeTask;
        // A pending post is passed with false to the dispatcher's tasks and then cleared, so a
        // repeated call won't resend it.
        if (pending != null) {
            ((com.longtailvideo.jwplayer.h.z) dispatcher.tasks).b(pending.event, false, pending.features);
            dispatcher.activeTask = null;
        }
        // Only the FREE, PLATINUM and PREMIUM editions print the console message.
        if (Arrays.asList(new String[]{"FREE", "PLATINUM", "PREMIUM"}).contains(licenseEdition.name())) {
            Log.e("Important", this.context.getResources().getString(R.string.eos_console_message));
        }
        this.context.getResources().getString(R.string.amazon_sdk_notice);
    }

    @JavascriptInterface
    public final void storeWebplayerVersion(String str) {
    }
}
