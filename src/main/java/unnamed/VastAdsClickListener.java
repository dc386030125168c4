/*
 * Handles taps on the VAST ad view's controls, with kind choosing the action. Kinds 0 to 2 send
 * player script commands through the presenter's ad display handler to resume, toggle pause or
 * skip. Kind 3 toggles the controls. The default branch reports the click and opens the ad's
 * click-through URL in a browser activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jwplayer.ui.views.VastAdsView;

import java.util.Locale;

public final class VastAdsClickListener implements View.OnClickListener
{
    /**
     * 0 resumes, 1 toggles pause, 2 skips, 3 toggles controls, and any other value except 4 opens
     * the click-through.
     */
    public final int kind;
    public final VastAdsView adsView;

    public VastAdsClickListener(final VastAdsView adsView, final int kind) {
        this.kind = kind;
        this.adsView = adsView;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final AdPresenter2 presenter = this.adsView.a;
                presenter.playbackHandler.onAdClicked();
                final AdBreakController adBreakController = presenter.adBreakController;
                // Click-through runs only when the controller is enabled and the click URL is
                // non-empty. Otherwise only the click callback above fires.
                if (adBreakController.enabled && adBreakController.clickUrl != null && !adBreakController.clickUrl.isEmpty()) {
                    ((com.longtailvideo.jwplayer.h.z)adBreakController.player.payload).a("playerInstance.get('instream').trigger('instreamClick');");
                    final Intent intent = new Intent("android.intent.action.VIEW");
                    final String clickUrl = adBreakController.clickUrl;
                    String string = clickUrl;
                    // A protocol-relative URL starting with // gets https: prepended, so Uri.parse
                    // yields a full web address.
                    if (clickUrl.startsWith("//")) {
                        string = "https:".concat(clickUrl);
                    }
                    intent.setData(Uri.parse(string));
                    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adBreakController.context.startActivity(intent);
                    // If the ad was playing, the pause reason is recorded as a click-through and
                    // tracked.
                    if (adBreakController.state.current == PlayerState.PLAYING) {
                        final PauseReason pauseReason = adBreakController.info.pauseReason = PauseReason.CLICK_THROUGH;
                        adBreakController.tracker.track(pauseReason);
                    }
                }
                return;
            }
            case 4: {
                this.adsView.a.getClass();
                throw null;
            }
            case 3: {
                final VastAdsView adsView = this.adsView;
                boolean adState = false;
                // If d is visible the controls are hidden; otherwise they are
                // shown and reported.
                if (adsView.d.getVisibility() == View.VISIBLE) {
                    adState = true;
                }
                final AdPresenter2 presenter2 = adsView.a;
                presenter2.controlsState.setVisible(!adState);
                if (!adState) {
                    presenter2.playbackHandler.onControlsShown();
                }
                return;
            }
            case 2: {
                ((com.longtailvideo.jwplayer.h.z)this.adsView.a.adDisplayHandler.payload).a("playerInstance.skipAd();");
                return;
            }
            case 1: {
                final AdPresenter2 presenter3 = this.adsView.a;
                final boolean adActive = presenter3.adActive;
                final NotificationParams adDisplayHandler = presenter3.adDisplayHandler;
                // While an ad is active the tap pauses it, and otherwise it resumes it. The reason
                // text is the INTERACTION constant lowercased with Locale.US, so it does not
                // depend on the device locale.
                if (adActive) {
                    final PauseReasonParser interaction = PauseReasonParser.INTERACTION;
                    ((com.longtailvideo.jwplayer.h.z)adDisplayHandler.payload).a("playerInstance.pauseAd(true, {'reason':'" + interaction.toString().toLowerCase(Locale.US) + "'});");
                    return;
                }
                final PlayReasonParser interaction2 = PlayReasonParser.INTERACTION;
                ((com.longtailvideo.jwplayer.h.z)adDisplayHandler.payload).a("playerInstance.pauseAd(false, {'reason':'" + interaction2.toString().toLowerCase(Locale.US) + "'});");
                return;
            }
            case 0: {
                final VastAdsView adsView2 = this.adsView;
                final AdPresenter2 presenter4 = adsView2.a;
                // The paused state is set to the negation of the view's l flag before the resume
                // command is sent.
                presenter4.pausedState.setValue(!adsView2.l);
                ((com.longtailvideo.jwplayer.h.z)presenter4.adDisplayHandler.payload).a("playerInstance.pauseAd(false);");
                return;
            }
        }
    }
}
