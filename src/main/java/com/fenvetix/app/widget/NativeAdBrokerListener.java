package com.fenvetix.app.widget;

/**
 * Callback receiving a broker's completed ad data or its failure.
 */
public interface NativeAdBrokerListener {

    public void adFailed(NativeAdBroker.Error error);
    public void adSucceededWithData(NativeAdBroker.NativeAdData data);

}
