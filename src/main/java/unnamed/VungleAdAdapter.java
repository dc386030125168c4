/*
 * Turns Vungle SDK ad callbacks into this program's ad events and failures. Clicks and impressions
 * go both to the callback, through DetachedAppUtils4, and to dispatchEvent. A load or playback
 * error is wrapped in a NimbusError, reported through fail and then ends the ad through finish.
 */
package unnamed;

import com.adsbynimbus.NimbusError;
import com.vungle.ads.VungleError;

public abstract class VungleAdAdapter extends AdListenerBase implements VungleListener {
  public final ItemDetails callback;

  public VungleAdAdapter(ItemDetails callback) {
    super();
    // The getClass calls here and in each callback throw NullPointerException on null input.
    callback.getClass();
    this.callback = callback;
  }

  @Override
  public final void onAdClicked(com.vungle.ads.a ad) {
    ad.getClass();
    AdEvent2 event = AdEvent2.CLICKED;
    DetachedAppUtils4.INSTANCE.launchInScope(this.callback, event);
    this.dispatchEvent(event);
  }

  @Override
  public final void onAdEnd(com.vungle.ads.a ad) {
    ad.getClass();
    this.finish();
  }

  @Override
  public final void onAdFailedToLoad(com.vungle.ads.a ad, VungleError error) {
    ad.getClass();
    error.getClass();
    // The Vungle error message goes into the text, and the original error is kept as the cause.
    NimbusError nimbusError = new NimbusError(NimbusError.a.CONTROLLER_ERROR, "Error during Vungle ad load " + error.getErrorMessage(), error);
    this.fail(nimbusError);
    this.finish();
  }

  @Override
  public final void onAdFailedToPlay(com.vungle.ads.a ad, VungleError error) {
    ad.getClass();
    error.getClass();
    NimbusError nimbusError = new NimbusError(NimbusError.a.CONTROLLER_ERROR, "Error during Vungle ad playback " + error.getErrorMessage(), error);
    this.fail(nimbusError);
    this.finish();
  }

  @Override
  public final void onAdImpression(com.vungle.ads.a ad) {
    ad.getClass();
    AdEvent2 event = AdEvent2.IMPRESSION;
    DetachedAppUtils4.INSTANCE.launchInScope(this.callback, event);
    this.dispatchEvent(event);
  }

  @Override
  public final void onAdLeftApplication(com.vungle.ads.a ad) {
    ad.getClass();
  }

  @Override
  public void onAdLoaded(com.vungle.ads.a ad) {
    ad.getClass();
    this.dispatchEvent(AdEvent2.LOADED);
  }

  @Override
  public final void onAdStart(com.vungle.ads.a ad) {
    // Start and leaving the application only null-check the ad and emit nothing.
    ad.getClass();
  }
}
