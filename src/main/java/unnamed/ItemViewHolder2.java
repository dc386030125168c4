/*
 * Binds a card row. The constructor looks up the title, description and image views, throwing
 * NullPointerException if any is missing, and routes taps on the whole row through a
 * SwitchingClickListener built with selector 14 and the given callback. bindItem copies the card's
 * title and description into the text views and hides the image when its URL is null or empty;
 * otherwise it shows the image and loads the URL with a default placeholder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import kotlin.jvm.functions.Function1;

public final class ItemViewHolder2 extends BaseViewHolder {
    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView imageView;

    public ItemViewHolder2(View view, Function1 function1) {
        super(view, null);
        View findViewById = view.findViewById(R.id.title);
        if (findViewById == null) {
            throw new NullPointerException();
        }
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.description);
        if (findViewById2 == null) {
            throw new NullPointerException();
        }
        this.descriptionView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.image);
        if (findViewById3 == null) {
            throw new NullPointerException();
        }
        this.imageView = (ImageView) findViewById3;
        view.setOnClickListener(new SwitchingClickListener(14, this, function1));
    }

    @Override
    public final void bindItem(ListItem5 item, int position) {
        // Only ContentItem3 rows may reach this holder; any other ListItem5 type makes this cast
        // throw ClassCastException.
        ContentItem3 contentItem = (ContentItem3) item;
        CardContent content = contentItem.content;
        this.titleView.setText(content.title);
        this.descriptionView.setText(content.description);
        String imageUrl = content.imageUrl;
        ImageView imageView = this.imageView;
        if (imageUrl == null || imageUrl.length() == 0) {
            // Returning here skips the image load, so no request is started for an empty URL.
            imageView.setVisibility(View.GONE);
            return;
        }
        // The image is made visible again because a recycled holder may still be hidden from an
        // earlier row with an empty URL.
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(this.imageView, contentItem.content.imageUrl, Integer.valueOf(R.drawable.placeholder_default), null, null, null, 252);
    }
}
