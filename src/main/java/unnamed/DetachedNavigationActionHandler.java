package unnamed;

import android.content.Context;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * NavigationActionHandler's kind 6 (the deep link to the home feed tab, gated by
 * DeviceHelpers.isAvailable, which no file declares); nothing builds it, so it stays out of the
 * build.
 */
public final class DetachedNavigationActionHandler implements Function1 {
    public final int type;
    public final Context context;

    public DetachedNavigationActionHandler(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = this.context;
                DeepLinkRouter router7 = (DeepLinkRouter) obj;
                // This case is gated by DeviceHelpers.isAvailable rather than a resource flag.
                if (!DeviceHelpers.isAvailable(context)) {
                    return Unit.INSTANCE;
                }
                WidgetDeepLinkRouter widgetDeepLinkRouter7 = WidgetDeepLinkRouter.INSTANCE;
                MainTab mainTab7 = MainTab.HomeFeed;
                Bundle bundle7 = new Bundle(1);
                bundle7.putParcelable("ARGS.pendingAction", HomeFeedPendingAction.INSTANCE);
                Unit unit7 = Unit.INSTANCE;
                widgetDeepLinkRouter7.openMainTab(router7, mainTab7, bundle7);
                return Unit.INSTANCE;
    }
}
