package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;

/**
 * The views of one tool card row of the home feed's tools module (HomeModuleViewHolder): icon,
 * title, description and the loyalty charm. The row keeps it as its view_tag_binding tag.
 */
public final class CharmHolder implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView description;
    public final ImageView icon;
    public final LoyaltyCharmView charmView;
    public final TextView title;

    public CharmHolder(ConstraintLayout root, TextView description, ImageView icon, LoyaltyCharmView charmView, TextView title) {
        this.root = root;
        this.description = description;
        this.icon = icon;
        this.charmView = charmView;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
