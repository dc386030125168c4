/*
 * Contract for a host exposing its AppBarLayout, header, navigation item visibility and drawer
 * display.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarHost {
    void setHeader(User2 user);

    void setVisible(NavigationAction2 item, boolean isVisible);

    AppBarLayout getAppBarLayout();

    void update(User2 user, Artwork header, Boolean showDrawer);
}
