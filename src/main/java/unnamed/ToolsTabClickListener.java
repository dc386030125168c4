/*
 * Click listener that selects a ToolCategory tab on the fragment according to tabIndex: 0 is All,
 * 1 is Preconception, 2 is Pregnancy, and any other value is Baby.
 */
package unnamed;

import android.view.View;

import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment;

public final class ToolsTabClickListener implements View.OnClickListener {

    public final ToolsFragment fragment;
    public final int tabIndex;

    public ToolsTabClickListener(ToolsFragment fragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.tabIndex) {
            case 0:
                this.fragment.selectTab(ToolCategory.All);
                return;
            case 1:
                this.fragment.selectTab(ToolCategory.Preconception);
                return;
            case 2:
                this.fragment.selectTab(ToolCategory.Pregnancy);
                return;
            // Any index past 2, and any negative index, lands here; for example, 7 selects Baby.
            default:
                this.fragment.selectTab(ToolCategory.Baby);
                return;
        }
    }
}
