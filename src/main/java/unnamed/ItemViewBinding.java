/*
 * View binding over a constraint layout root with a title, an icon and a subtitle. Its two
 * constructors take the same four views in different parameter orders and record which one was
 * used in layoutVariant: 1 for title-first, 0 for icon-first. getRoot returns the same root for
 * both variants.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView subtitleText;

    public final int layoutVariant;
    public ItemViewBinding(ConstraintLayout root, TextView titleText, ImageView iconView, TextView subtitleText) {
        layoutVariant = 1;
        this.root = root;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        switch(layoutVariant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * Overloads are picked by argument type: ImageView before TextView selects this constructor,
     * and TextView first selects the other.
     */
    public ItemViewBinding(ConstraintLayout root, ImageView iconView, TextView titleText, TextView subtitleText) {
        layoutVariant = 0;
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
