/*
 * Binds one category header row of a RecyclerView. The constructor looks up the name, count and
 * icon views once and gives the two text views an Arial typeface loaded from the app's assets.
 * setContent then maps the item's category key to a localized title and a drawable, writes the
 * formatted item count, and loads the icon through Picasso.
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
 * View holder for the category header recycler view item.
 */
public class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept from construction so setContent can resolve string resources when a row is bound.
     */
    Context context;

    TextView categoryName;
    TextView numberOfItems;
    ImageView categoryIcon;

    public CategoryHeaderViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Read from assets once per holder and shared by the name and count views.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Arial.ttf");

        categoryName = (TextView) itemView.findViewById(R.id.text_view_category_name);
        categoryName.setTypeface(tf);
        numberOfItems = (TextView) itemView.findViewById(R.id.text_view_number_of_items);
        numberOfItems.setTypeface(tf);
        categoryIcon = (ImageView) itemView.findViewById(R.id.icon_category);

    }

    /**
     * Set the content of this view holder.
     * @param item is the Item
     */
    public void setContent(IsItSafeCategoryInformation.Item item) {
        String title = "";
        // Stays -1, and the title stays empty, when the category is none of the eight lowercase
        // keys below.
        int categoryResource = -1;
        // item.category must be non-null, since a switch on a null String throws
        // NullPointerException. Matching is exact and case-sensitive, so "Beauty" matches no case.
        switch (item.category) {
            case "beauty":
                title = context.getString(R.string.is_it_safe_beauty);
                categoryResource = R.drawable.beauty_icon;
                break;
            case "fitness":
                title = context.getString(R.string.is_it_safe_fitness);
                categoryResource = R.drawable.fitness_icon;
                break;
            case "health":
                title = context.getString(R.string.is_it_safe_health);
                categoryResource = R.drawable.health_icon;
                break;
            case "home":
                title = context.getString(R.string.is_it_safe_home);
                categoryResource = R.drawable.home_icon;
                break;
            case "nutrition":
                title = context.getString(R.string.is_it_safe_nutrition);
                categoryResource = R.drawable.nutrition_icon;
                break;
            case "sex":
                title = context.getString(R.string.is_it_safe_sex);
                categoryResource = R.drawable.sex_icon;
                break;
            case "sleep":
                title = context.getString(R.string.is_it_safe_sleep);
                categoryResource = R.drawable.sleep_icon;
                break;
            case "travel":
                title = context.getString(R.string.is_it_safe_travel);
                categoryResource = R.drawable.travel_icon;
                break;
        }

        categoryName.setText(title);
        // The resource string is used as a format pattern with item.total as its one argument. For
        // example, a pattern such as "%d items" with a total of 12 would give "12 items".
        numberOfItems.setText(String.format(context.getString(R.string.is_it_safe_number_of_items), item.total));
        // Picasso is asked to load only when a category matched.
        if (categoryResource != -1) {
            Picasso.get().load(categoryResource).into(categoryIcon);
        }
    }
}
