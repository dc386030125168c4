package com.fenvetix.pregbaby.ui.deeplink;

/**
 * Marker class that registers this module with the deep link annotation processor.
 */
@com.airbnb.deeplinkdispatch.DeepLinkModule
public class DeepLinkModule {
}
