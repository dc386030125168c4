/*
 * One view holder class serves two list rows, and the constructor used picks the row. The
 * one-argument constructor sets variant 0 and shows a fruit size page: image, stage text and size
 * text. The two-argument constructor sets variant 1, shows a retailer offer (logo, price and buy
 * text) and adds a click listener. Both rows fill the same three view fields, found under
 * different ids, and bindItem branches on variant to fill them.
 */
package unnamed;

import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import kotlin.jvm.functions.Function2;

public final class ProductViewHolder extends BaseViewHolder {
    // 0 = fruit size item, 1 = product item
    public final int variant;
    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ProductViewHolder(View itemView, Function2 onProductClick) {
        super(itemView, null);
        variant = 1;
        // These ids come from the product row layout. findViewById returns null if a view is
        // missing, and bindItem would then fail on that field.
        View findViewById = itemView.findViewById(R.id.logo);
        image = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.price);
        primaryText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.retailer);
        secondaryText = (TextView) findViewById3;
        // Only the product row is clickable. The listener is built with 10, this holder and the
        // click callback.
        itemView.setOnClickListener(new SwitchingClickListener(10, this, onProductClick));
    }

    @Override
    public final void bindItem(ListItem5 item, int position) {
        // The item must match the variant. Variant 0 casts to the native tour's fruit page and any
        // other value to a product roundup's retailer row, so a mismatch throws ClassCastException.
        switch (variant) {
            case 0: {
                NativeTourFruitPageItem fruitItem = (NativeTourFruitPageItem) item;
                WithCircleBackground fruit = fruitItem.getItem();
                // The fruit row uses one drawable as both the row background and the image's
                // starting picture. loadImage is then given the fruit URL, with
                // placeholder_default in all three fallback slots.
                itemView.setBackgroundResource(R.drawable.native_tour_fruit_background);
                image.setImageResource(R.drawable.native_tour_fruit_background);
                Integer defaultImage = R.drawable.placeholder_default;
                ImageLoader.Companion.loadImage(image, fruit.getImageUrl(), defaultImage, defaultImage, defaultImage, null, false, null);
                primaryText.setText(fruit.getStageText());
                secondaryText.setText(fruit.getSizeText());
                return;
            }
            default: {
                ProductRoundupBuyItem productItem = (ProductRoundupBuyItem) item;
                Retailer2 offer = productItem.getProduct();
                primaryText.setText(offer.getPrice());
                Object[] formatArgs = new Object[]{offer.getName()};
                // The buy text is the pattern resource formatted with the retailer name as its
                // only argument.
                secondaryText.setText(ViewHolders.getString(this, R.string.native_article__products__buy__pattern, formatArgs));
                int logoSize = DimensionUtils.dpToPx(24, ViewHolders.getContext(this));
                Integer placeholder = R.drawable.ic_retailer_logo_default;
                // Unlike the fruit row, the logo request carries a target size of 24dp square,
                // converted to pixels for this holder's context.
                ImageLoader.Companion.loadImage(image, offer.getLogoUrl(), placeholder, placeholder, placeholder, new Size(logoSize, logoSize), false, null);
                return;
            }
        }
    }

    /**
     * The fruit row sets no click listener, so taps on it do nothing here.
     */
    public ProductViewHolder(View itemView) {
        super(itemView, null);
        variant = 0;
        image = itemView.findViewById(R.id.fruitImage);
        primaryText = itemView.findViewById(R.id.stage);
        secondaryText = itemView.findViewById(R.id.size);
    }
}
