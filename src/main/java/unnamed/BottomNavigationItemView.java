/*
 * Navigation bar item view that gives its NavigationBarItemView parent the bottom-navigation
 * margin dimension and the item layout resource.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.pregnancytracker.R;

public final class BottomNavigationItemView extends NavigationBarItemView {
    public BottomNavigationItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
