package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenvetix.pregnancytracker.R;

/**
 * One fixed video card of the recommended videos module (RecommendedVideosViewHolder's video1 and
 * video2): the card itself ([container], which takes the tap and holds the bound card as its tag),
 * its title and its image. R8 had merged this role into SymptomItemBinding.
 */
public final class RecommendedVideoCardBinding implements ViewBinding {
    public final View container;
    public final TextView title;
    public final ImageView image;

    public RecommendedVideoCardBinding(View container, TextView title, ImageView image) {
        this.container = container;
        this.title = title;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return container;
    }

    /** Binds a card view; a missing title or image fails with the id that was not found. */
    public static RecommendedVideoCardBinding bind(View view) {
        int id = R.id.title;
        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.image;
            ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (image != null) {
                return new RecommendedVideoCardBinding(view, title, image);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
