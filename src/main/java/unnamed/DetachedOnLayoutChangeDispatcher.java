/*
 * Reacts to a view's layout changes by acting on target in a way chosen by type. Types 0, 2 and 3,
 * and the default branch, remove this listener before acting, so each one runs once, on the first
 * layout change after it is registered. Type 4 stays registered and sizes a SearchView's drop-down
 * again on every layout.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.fenvetix.pregnancytracker.R;

/**
 * OnLayoutChangeDispatcher's types that no file constructs (1 to 5: a spacing decoration host, a deferred action,
 * appcompat SearchView's own drop-down sizing, a web view's load-or-error callback), held unchanged; they need names
 * the tree does not hold (SpacingHost, WebLoadOrErrorLambda, SearchView's private fields) and stay out until a caller
 * needs them. OnLayoutChangeDispatcher keeps type 0, which BaseViewHolder uses.
 */
public final class DetachedOnLayoutChangeDispatcher implements View.OnLayoutChangeListener {

    public final int type;
    public final Object target;

    public DetachedOnLayoutChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view,
                               int left,
                               int top,
                               int right,
                               int bottom,
                               int oldLeft,
                               int oldTop,
                               int oldRight,
                               int oldBottom) {
        switch (type) {
            case 0:
                    // Fires the holder's scroll listener once, after the first layout change that
                    // follows registration.
                    view.removeOnLayoutChangeListener(this);
                    ((ViewTreeObserver.OnScrollChangedListener) ((BaseViewHolder) target).scrollListener.getValue()).onScrollChanged();
                break;
            case 1:
                throw null;
            case 2:
                    view.removeOnLayoutChangeListener(this);
                    SpacingHost host = (SpacingHost) target;
                    // Of all the decoration arguments, only the anchor view's height comes from
                    // layout, and it is read after this layout pass.
                    host.decorationTarget.apply(new SpacingItemDecoration(0, 0, 0, 0, 0, 0, 0, 0, host.anchorView.getHeight(), 0, 0, null, null, 63487));
                break;
            case 3:
                    view.removeOnLayoutChangeListener(this);
                    ((DeferredAction) target).invoke();
                break;
            case 4:
                SearchView hostView = (SearchView) target;
                AutoCompleteTextView autoCompleteTextView = hostView.p;

                View anchor = hostView.x;

                // Sizing waits until the anchor is wider than 1 pixel, and because this listener
                // stays registered, a later layout tries again.
                if (anchor.getWidth() > 1) {
                    Resources r = hostView.getContext().getResources();
                    int padding = hostView.r.getPaddingLeft();

                    Rect dropDownPadding = new Rect();
                    boolean result = LayoutUtils.initialized;
                    // A layout direction of 1 means right-to-left, which changes how the
                    // horizontal offset is computed.
                    int iconOffset = hostView.getLayoutDirection() == 1 ? 1 : 0;
                    int iconPadding = 0;
                    // When hostView.O is true, iconPadding becomes the drop-down icon width plus
                    // the text left padding.
                    if (hostView.O) {
                        int iconWidth = r.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                        int textPaddingLeft = r.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                        iconPadding = iconWidth + textPaddingLeft;
                    }
                    autoCompleteTextView.getDropDownBackground().getPadding(dropDownPadding);
                    // With anchor width 300, padding 16, background padding 8 on each side and no
                    // icon padding, the offset is 16 − 8 = 8 left-to-right or −8 right-to-left,
                    // and the width is 300 + 8 + 8 − 16 = 300.
                    autoCompleteTextView.setDropDownHorizontalOffset(iconOffset != 0 ? -dropDownPadding.left : padding - (iconPadding + dropDownPadding.left));

                    autoCompleteTextView.setDropDownWidth((anchor.getWidth() + dropDownPadding.left + dropDownPadding.right + iconPadding) - padding);
                }
                break;
            default:
                view.removeOnLayoutChangeListener(this);
                ((WebLoadOrErrorLambda) target).invoke(view);
                break;
        }
    }
}
