/*
 * Applies window insets to a tools landing list screen. The top bar is offset by the top inset,
 * and the content view keeps its left, top and right padding while its bottom padding becomes the
 * bottom inset. The insets are then reported as consumed. Both kind branches do identical work, so
 * kind does not change the result.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesListActivity;
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingGroupsListActivity;

public final class ToolsLandingInsetsListener implements ActivityEventListener {

    public final ToolsLandingListBinding binding;
    public final int kind;

    public ToolsLandingInsetsListener(ToolsLandingListBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 0: {
                // 519 selects the system bars and display cutout insets.
                Insets insetsBox = windowInsetsCompat.getInsets(519);
                // Only the top value comes from the insets; the other three edges are passed as 0.
                AppHelpers3.setViewMargins(this.binding.topBar, 0, insetsBox.top, 0, 0, 13);
                View view2 = binding.contentView;
                // The old bottom padding is replaced, not added to: a 48-pixel bottom inset gives
                // exactly 48 pixels, whatever the padding was before.
                view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop(), view2.getPaddingRight(), insetsBox.bottom);
                // Returning CONSUMED keeps these insets from being dispatched to child views, so
                // children must not expect to receive them.
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                Insets insetsBox = windowInsetsCompat.getInsets(519);
                AppHelpers3.setViewMargins(this.binding.topBar, 0, insetsBox.top, 0, 0, 13);
                View view3 = binding.contentView;
                view3.setPadding(view3.getPaddingLeft(), view3.getPaddingTop(), view3.getPaddingRight(), insetsBox.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }
}
