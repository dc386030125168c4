package com.fenvetix.pregbaby.ui.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter;
import com.fenvetix.pregbaby.deeplink.router.AppCalendar;
import com.fenvetix.pregbaby.deeplink.router.AppsFlyer;
import com.fenvetix.pregbaby.deeplink.router.Articles;
import com.fenvetix.pregbaby.deeplink.router.Checklist;
import com.fenvetix.pregbaby.deeplink.router.Community;
import com.fenvetix.pregbaby.deeplink.router.Home;
import com.fenvetix.pregbaby.deeplink.router.Loyalty;
import com.fenvetix.pregbaby.deeplink.router.Misc;
import com.fenvetix.pregbaby.deeplink.router.More;
import com.fenvetix.pregbaby.deeplink.router.Offers;
import com.fenvetix.pregbaby.deeplink.router.Profile;
import com.fenvetix.pregbaby.deeplink.router.StageDetails;
import com.fenvetix.pregbaby.deeplink.router.Stories;
import com.fenvetix.pregbaby.deeplink.router.Tools;

/**
 * Registry of the deep links of this module (see {@link DeepLinkModule}): the @DeepLink targets of
 * DeepLinkRouter and of the objects nested in it, and of the router objects in deeplink.router.
 */
public final class DeepLinkModuleRegistry extends BaseRegistry {
    public DeepLinkModuleRegistry() {
        super(DeepLinkRouter.class, AppCalendar.class, AppsFlyer.class, Articles.class, Checklist.class, Community.class,
                Home.class, Loyalty.class, Misc.class, More.class, Offers.class, Profile.class, StageDetails.class, Stories.class, Tools.class);
    }
}
