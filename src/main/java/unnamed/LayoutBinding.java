/*
 * One view-binding class stands in for many layouts. Each instance holds a root ViewGroup, up to
 * four child references and a variant number. The static bind methods look up required child views
 * by ID and build an instance. Each constructor fixes the variant or takes it from the caller, and
 * getRoot uses the variant to cast the root back to that layout's container type. Callers must
 * cast the child fields to the types they were stored with.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutBinding implements BindingRoot {
    // Selects which layout this binding wraps and how getRoot casts the root view.
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Typed Object because some constructors store a nested binding here instead of a view;
     * thirdChild and fourthChild are Object for the same reason.
     */
    public final Object firstChild;
    public final View secondChild;
    public final Object thirdChild;
    public final Object fourthChild;

    /**
     * Fixes variant 1, so getRoot casts the root to ConstraintLayout. The frame goes into
     * firstChild and the container into secondChild, which is not parameter order.
     */
    public LayoutBinding(ConstraintLayout root, FragmentContainerView container, FrameLayout frame, Toolbar toolbar,
            ConstraintLayout content) {
        variant = 1;
        this.rootView = root;
        this.secondChild = container;
        this.firstChild = frame;
        this.fourthChild = toolbar;
        this.thirdChild = content;
    }

    /**
     * Checks description, icon, loyaltyProgramIndicator and title in that order. missingId moves
     * forward before each lookup, so the message names the first ID not found. For example, if
     * icon is absent, icon is reported even though description was found.
     */
    public static LayoutBinding bindLoyaltyItem(View view) {
        int missingId = R.id.description;
        TextView description = (TextView) ViewBindingUtils.findChildViewById(view, R.id.description);
        if (description != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) ViewBindingUtils.findChildViewById(view, R.id.icon);
            if (icon != null) {
                missingId = R.id.loyaltyProgramIndicator;
                LoyaltyCharmView indicator = (LoyaltyCharmView) ViewBindingUtils.findChildViewById(view, R.id.loyaltyProgramIndicator);
                if (indicator != null) {
                    missingId = R.id.title;
                    TextView title = (TextView) ViewBindingUtils.findChildViewById(view, R.id.title);
                    if (title != null) {
                        // Variant 8 makes getRoot cast to ConstraintLayout, matching this cast. A
                        // view of another type throws ClassCastException here.
                        return new LayoutBinding((ConstraintLayout) view, description, icon, indicator, title, 8);
                    }
                }
            }
        }
        // The message carries the full resource name of the missing ID, not its number.
        ErrorUtils.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Same pattern for the checkbox row: checkbox, errorMessage, explanation and label.
     */
    public static LayoutBinding bindCheckboxItem(View view) {
        int missingId = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindingUtils.findChildViewById(view, R.id.checkbox);
        if (checkBox != null) {
            missingId = R.id.errorMessage;
            TextView errorMessage = (TextView) ViewBindingUtils.findChildViewById(view, R.id.errorMessage);
            if (errorMessage != null) {
                missingId = R.id.explanation;
                TextView explanation = (TextView) ViewBindingUtils.findChildViewById(view, R.id.explanation);
                if (explanation != null) {
                    missingId = R.id.label;
                    TextView label = (TextView) ViewBindingUtils.findChildViewById(view, R.id.label);
                    if (label != null) {
                        // Variant 22 makes getRoot return the root as a LinearLayout, the same
                        // type cast here.
                        return new LayoutBinding((LinearLayout) view, checkBox, errorMessage, explanation, label, 22);
                    }
                }
            }
        }
        ErrorUtils.throwNpe("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Every branch returns the same object; only the cast differs. A root that does not match its
     * variant's type throws ClassCastException. For example, a variant 7 binding must hold a
     * MaterialCardView. Any variant not listed, such as 23 or a negative number, is cast to
     * ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        int variant = this.variant;
        ViewGroup root = this.rootView;
        switch (variant) {
            case 0:
                return (CoordinatorLayout) root;
            case 1:
                return (ConstraintLayout) root;
            case 2:
                return (CoordinatorLayout) root;
            case 3:
                return (ConstraintLayout) root;
            case 4:
                return (CoordinatorLayout) root;
            case 5:
                return (NestedScrollView) root;
            case 6:
                return (ConstraintLayout) root;
            case 7:
                return (MaterialCardView) root;
            case 8:
                return (ConstraintLayout) root;
            case 9:
                return (ConstraintLayout) root;
            case 10:
                return (ConstraintLayout) root;
            case 11:
                return (FrameLayout) root;
            case 12:
                return (ConstraintLayout) root;
            case 13:
                return (ConstraintLayout) root;
            case 14:
                return (ConstraintLayout) root;
            case 15:
                return (ConstraintLayout) root;
            case 16:
                return (ConstraintLayout) root;
            case 17:
                return (ConstraintLayout) root;
            case 18:
                return (FrameLayout) root;
            case 19:
                return (ConstraintLayout) root;
            case 20:
                return (LinearLayout) root;
            case 21:
                return (ConstraintLayout) root;
            case 22:
                return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * Stores the four children in parameter order, with a variant chosen by the caller, and needs
     * a ConstraintLayout root.
     */
    public LayoutBinding(ConstraintLayout layout, View first, View second, View third, View fourth, View extra,
            int variant) {
        this.variant = variant;
        rootView = layout;
        firstChild = first;
        secondChild = second;
        thirdChild = third;
        fourthChild = fourth;
    }

    /**
     * Keeps the first two images in the first two slots, the nested binding in thirdChild and the
     * third image in fourthChild.
     */
    public LayoutBinding(ConstraintLayout layout, ImageView firstImage, MaterialCardView firstCard, ImageView secondImage,
            MaterialCardView secondCard, BindingRoot nestedBinding, ImageView thirdImage, MaterialCardView thirdCard,
            MaterialCardView fourthCard, int variant) {
        this.variant = variant;
        rootView = layout;
        firstChild = firstImage;
        secondChild = secondImage;
        thirdChild = nestedBinding;
        fourthChild = thirdImage;
    }

    /**
     * General form used by both bind methods. The root may be any ViewGroup, but getRoot casts it
     * by variant, so the root and variant must agree.
     */
    public LayoutBinding(ViewGroup group, View first, View second, View third, Object fourth, int variant) {
        this.variant = variant;
        rootView = group;
        firstChild = first;
        secondChild = second;
        thirdChild = third;
        fourthChild = fourth;
    }

    /**
     * Fixes variant 0, a CoordinatorLayout root. The app bar, container, progress indicator and
     * toolbar fill the four slots in that order.
     */
    public LayoutBinding(CoordinatorLayout root, AppBarLayout appBar, FragmentContainerView container, ImageView image,
            CircularProgressIndicator progress, Toolbar toolbar) {
        variant = 0;
        this.rootView = root;
        this.firstChild = appBar;
        this.secondChild = container;
        this.thirdChild = progress;
        this.fourthChild = toolbar;
    }

    /**
     * Fixes variant 3, a ConstraintLayout root. The header and footer bindings fill firstChild and
     * thirdChild, and the toolbar fills fourthChild.
     */
    public LayoutBinding(ConstraintLayout root, androidx.viewbinding.ViewBinding header, FrameLayout frame, Toolbar toolbar,
            androidx.viewbinding.ViewBinding footer) {
        variant = 3;
        this.rootView = root;
        this.firstChild = header;
        this.secondChild = frame;
        this.fourthChild = toolbar;
        this.thirdChild = footer;
    }
}
