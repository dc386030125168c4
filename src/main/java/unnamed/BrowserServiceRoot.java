/*
 * Resolves information about the media browser client being served, based on the root recorded on
 * the service host.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.service.media.MediaBrowserService;

public final class BrowserServiceRoot extends DependencyHolder {

    public final ServiceHost service;

    public BrowserServiceRoot(ServiceHost service) {
        super(service);
        this.service = service;
    }

    @Override
    public final SessionUserInfo getRootResult() {
        ServiceHost serviceHost = this.service;
        RootInfo rootInfo = serviceHost.root;
        if (rootInfo != null) {
            // When the root is the host's instance object, the details are read live from the
            // platform MediaBrowserService; otherwise the root's stored user info is returned.
            if (rootInfo == serviceHost.instance) {
                MediaBrowserService mediaBrowserService = (FrameworkBrowserService) this.primary;
                MediaSessionManager.RemoteUserInfo currentBrowserInfo = mediaBrowserService.getCurrentBrowserInfo();
                return new SessionUserInfo(currentBrowserInfo);
            }
            return rootInfo.userInfo;
        }
        // With no root recorded, a verbose message is logged and null is returned, so callers must
        // handle null.
        Logger3.verbose("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods");
        return null;
    }
}
