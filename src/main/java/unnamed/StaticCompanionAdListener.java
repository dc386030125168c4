/*
 * Relays rendering events of a static companion ad to its AdPresenter. A click becomes
 * dispatchClick. An error is first reported against the companion's response and then forwarded,
 * wrapped as a renderer error.
 */
package unnamed;

import com.adsbynimbus.NimbusError;

public final class StaticCompanionAdListener implements AdEventListener {
    public final AdPresenter ad;
    public final NimbusExperimentsState companion;

    @Override
    public final void onAdEvent(AdEvent2 adEvent) {
        // All other event types are ignored.
        if (adEvent == AdEvent2.CLICKED) {
            ad.dispatchClick();
        }
    }

    @Override
    public final void onError(NimbusError nimbusError) {
        ErrorReporter.report(this.companion.response, ErrorMessages.cantFetchCompanionResource);
        ad.dispatchError(new NimbusError(NimbusError.a.RENDERER_ERROR, "Error rendering static web companion", nimbusError));
    }

    public StaticCompanionAdListener(AdPresenter controller, NimbusExperimentsState nimbusAd) {
        this.ad = controller;
        this.companion = nimbusAd;
    }
}
