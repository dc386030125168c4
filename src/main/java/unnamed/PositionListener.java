package unnamed;

import com.google.android.material.tabs.TabLayout;

public interface PositionListener {
    /**
     * Receives a tab (the material TabLayout's) together with its position.
     */
    void accept(TabLayout.Tab tabItem, int i);
}
