/*
 * Adapts BaseDeepLinkDelegate to a single DeepLinkModuleRegistry by wrapping the registry in a
 * one-element list for the base constructor.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.fenvetix.pregbaby.ui.deeplink.DeepLinkModuleRegistry;

import java.util.Arrays;
import java.util.Map;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(DeepLinkModuleRegistry deepLinkModuleRegistry) {
        super(Arrays.asList(deepLinkModuleRegistry));
    }

    /**
     * Same as the first constructor, but it also passes the customArgs map to the base class
     * unchanged.
     */
    public DeepLinkDelegate(DeepLinkModuleRegistry deepLinkModuleRegistry, Map<String, String> customArgs) {
        super(Arrays.asList(deepLinkModuleRegistry), customArgs);
    }
}
