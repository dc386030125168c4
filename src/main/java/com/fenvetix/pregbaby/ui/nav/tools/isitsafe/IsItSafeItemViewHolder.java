/*
 * Binds one is-it-safe item row. The constructor finds the name, icon and container views and
 * gives the name an Arial typeface from assets. setContent shows the title, picks a safe, caution
 * or not-safe icon from the numeric rating, and makes a tap on the container open the detail
 * screen. The tap builds an IsItSafeArticle from the item's id, category, title and rating,
 * converted to the Rating enum, and starts the intent returned by
 * IsItSafeDetailActivity.Companion.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.squareup.picasso.Picasso;

/**
 * View holder for the isitsafe item in the recycler view.
 */
public class IsItSafeItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so the click handler can start the detail activity.
     */
    private Context context;
    private TextView itemName;
    private ImageView icon;
    private View itemContainer;

    public IsItSafeItemViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        itemName = (TextView) itemView.findViewById(R.id.text_view_item_name);
        itemName.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf"));
        icon = (ImageView) itemView.findViewById(R.id.icon_safety);
        itemContainer = itemView.findViewById(R.id.item_container);
    }

    /**
     * Set the content of this view holder.
     * @param item is the content
     */
    public void setContent(final IsItSafeCategoryInformation.Item item) {
        itemName.setText(item.title);
        // -1 marks a rating outside 0 to 2. No icon is then loaded, and the view's image is
        // cleared.
        int iconResource = -1;
        // rating: 0 safe, 1 caution, 2 not safe
        switch (item.rating) {
            case 0:
                iconResource = R.drawable.safe;
                break;
            case 1:
                iconResource = R.drawable.caution;
                break;
            case 2:
                iconResource = R.drawable.notsafe;
                break;
        }

        if (iconResource != -1) {
            Picasso.get().load(iconResource).into(icon);
        } else {
            // Cancelling first stops an earlier Picasso request for this reused view from filling
            // in an icon after the image is cleared.
            Picasso.get().cancelRequest(icon);
            icon.setImageDrawable(null);
        }

        // Each bind sets a new listener that replaces the previous one, so a tap always acts on
        // the item bound last.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same mapping as the icon: rating 1 gives Caution, and any value other
                // than 0, 1 or 2 gives Unknown.
                IsItSafeArticle.Rating rating = item.rating == 0 ? IsItSafeArticle.Rating.Safe
                        : item.rating == 1 ? IsItSafeArticle.Rating.Caution
                        : item.rating == 2 ? IsItSafeArticle.Rating.Unsafe : IsItSafeArticle.Rating.Unknown;
                context.startActivity(IsItSafeDetailActivity.Companion.intent(context, new IsItSafeArticle(item.id, item.category, item.title, rating)));
            }
        });
    }
}
