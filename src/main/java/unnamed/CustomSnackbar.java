/*
 * Builds and runs a Material-style snackbar on top of BottomBarBase. make searches up from a view
 * for a parent group, inflates the content layout into it, and sets the message and the duration.
 * setAction shows or hides the action button and records the result in hasAction. getDuration then
 * reads hasAction to choose the accessibility timeout, so the timeout reflects the action only if
 * setAction runs before the bar is shown or updateDuration is called afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class CustomSnackbar extends BottomBarBase {
    /**
     * Read together in make: index 0 is the button style and index 1 the text style. If either is
     * missing from the theme, the older design layout is chosen.
     */
    public static final int[] SNACKBAR_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    /**
     * Taken from the parent's context at construction and used only by getDuration.
     */
    public final AccessibilityManager accessibilityManager;
    /**
     * Set only by setAction and read by getDuration to choose the accessibility content flags.
     */
    public boolean hasAction;

    public CustomSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout contentLayout, SnackbarContentLayout contentViewCallback) {
        super(context, viewGroup, contentLayout, contentViewCallback);
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService("accessibility");
    }

    /**
     * Logs and returns null when no CoordinatorLayout or FrameLayout lies on the way up. A null
     * themedContext means the parent group's context is used.
     */
    public static CustomSnackbar make(ContextThemeWrapper themedContext, View view, CharSequence charSequence, int duration) {
        Context context = themedContext;
        ViewGroup parentGroup = null;
        // Walks from view up through its parents. A CoordinatorLayout or the window's content
        // frame stops the walk at once. Any other FrameLayout is remembered and the walk
        // continues, so the outermost plain FrameLayout wins when neither stopping view is found.
        do {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                parentGroup = (ViewGroup) view;
            }
            // A parent that is not a View, such as the view root, ends the walk.
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
        } while (view != null);
        if (parentGroup != null) {
            if (themedContext == null) {
                context = parentGroup.getContext();
            }
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(SNACKBAR_STYLE_ATTRS);
            // -1 marks an attribute that the theme does not define.
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // The mtrl layout needs both snackbar styles in the theme, otherwise the design layout
            // is used. attachToRoot is false, so the content is not yet added to the parent.
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, parentGroup, false);
            // The inflated layout is passed twice, as the content view and as its view callback.
            CustomSnackbar customSnackbar = new CustomSnackbar(context, parentGroup, contentLayout, contentLayout);
            ((SnackbarContentLayout) customSnackbar.view.getChildAt(0)).getMessageView().setText(charSequence);
            customSnackbar.setDuration(duration);
            return customSnackbar;
        }
        Logger3.logError("No suitable parent found from the given view. Please provide a valid view.");
        return null;
    }

    public final void setAction(int resId, View.OnClickListener onClickListener) {
        CharSequence text = getContext().getText(resId);
        Button actionView = ((SnackbarContentLayout) this.view.getChildAt(0)).getActionView();
        // An empty text hides the button and clears both the listener and hasAction, so an earlier
        // action is fully removed.
        if (!TextUtils.isEmpty(text)) {
            this.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            // The caller's listener is wrapped in a SwitchingClickListener of kind 17 that also
            // receives this bar.
            actionView.setOnClickListener(new SwitchingClickListener(17, this, onClickListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            this.hasAction = false;
        }
    }

    /**
     * The bar's timeout: the set duration, as the accessibility service recommends it for a bar
     * with icons and text (and controls when an action button is present).
     */
    @Override
    public int getDuration() {
        int recommendedTimeoutMillis = super.getDuration();
        // -2, Material's indefinite length, is returned unchanged because there is no timeout to
        // adjust.
        if (recommendedTimeoutMillis != -2) {
            boolean hasAction = this.hasAction;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Icons and text are always shown; controls are added when an action button is present.
                recommendedTimeoutMillis = accessibilityManager.getRecommendedTimeoutMillis(recommendedTimeoutMillis, (hasAction ? 4 : 0) | 3);
            } else if (hasAction && accessibilityManager.isTouchExplorationEnabled()) {
                recommendedTimeoutMillis = -2;
            }
        }
        return recommendedTimeoutMillis;
    }

    /**
     * Shows the bar, or applies its recomputed timeout when it is already showing or queued:
     * Material's bar queue (BaseTransientBottomBar.show) reschedules a current or pending bar in
     * place with getDuration().
     */
    public final void updateDuration() {
        show();
    }
}
