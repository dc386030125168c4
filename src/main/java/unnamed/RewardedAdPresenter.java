/*
 * Presents a Vungle rewarded ad through PlayableAd. The constructor registers this presenter as
 * the ad's listener and starts loading the placement. show plays at once when the state is READY;
 * otherwise playOnLoad makes onAdLoaded play the ad after the LOADED event. Ad callbacks become
 * LOADED, COMPLETED and DESTROYED events passed to handleEvent.
 */
package unnamed;

import android.app.Activity;

public final class RewardedAdPresenter extends VungleAdAdapter implements RewardedAdEvents {
    public final PlayableAd ad;

    public RewardedAdPresenter(final mp6 host, PlayableAd ad, String placementId) {
        super(host);
        this.ad = ad;
        this.playOnLoad = false;
        ad.setAdListener(this);
        ad.load(placementId);
    }

    @Override
    public final void show() {
        this.playOnLoad = true;
        if (this.state == f9.READY) {
            // With no current activity nothing plays, but playOnLoad stays true, so a later load
            // callback can still play the ad.
            final Activity activity = (Activity) SelectedSetImpl.currentActivity.get();
            if (activity != null) {
                this.ad.play(activity);
            }
        }
    }

    @Override
    public final void destroy() {
        // Skips the work when the state is already DESTROYED.
        if (this.state != f9.DESTROYED) {
            this.handleEvent(AdEvent2.DESTROYED);
            // Detaches the listener so later ad callbacks no longer reach this presenter.
            this.ad.setAdListener(null);
        }
    }

    @Override
    public final void onAdLoaded(final com.vungle.ads.a baseAd) {
        this.handleEvent(AdEvent2.LOADED);
        if (this.playOnLoad) {
            final Activity activity = (Activity) SelectedSetImpl.currentActivity.get();
            if (activity != null) {
                this.ad.play(activity);
            }
        }
    }

    @Override
    public final void onAdRewarded(final com.vungle.ads.a baseAd) {
        // The reward callback, not an end-of-playback callback, is what reports COMPLETED.
        this.handleEvent(AdEvent2.COMPLETED);
    }
}
