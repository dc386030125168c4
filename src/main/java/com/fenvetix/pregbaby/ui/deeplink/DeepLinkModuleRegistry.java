package com.fenvetix.pregbaby.ui.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter;

/**
 * Registry of the deep links of this module (see {@link DeepLinkModule}): the @DeepLink targets of
 * DeepLinkRouter and of the objects nested in it.
 */
public final class DeepLinkModuleRegistry extends BaseRegistry {
    public DeepLinkModuleRegistry() {
        super(DeepLinkRouter.class);
    }
}
