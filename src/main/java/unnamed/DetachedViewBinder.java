/*
 * Binds an image row, with an optional credit line, to a SelectedItem. The constructor looks up
 * the image and credit views, keeps the listener unless flag bit 2 is set, saves the image's
 * inflated dimension ratio and routes image clicks to a dispatcher built with this holder.
 * bindItem applies the item's content description and ratio, then loads its URL with Picasso, or
 * shows the placeholder resource when there is no URL. It then shows the formatted credit or hides
 * the credit view. The only constructor sets viewType to 5, and any other value makes bindItem
 * throw.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.microsoft.clarity.Clarity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * View type 5 of ViewBinder (the image row), which no file constructs, with its constructor, kept apart so that they may stay out of the build.
 */
public final class DetachedViewBinder extends BaseViewHolder {

    /**
     * Always 5 from the one constructor; bindItem's switch depends on it.
     */
    public final int viewType;
    /**
     * The image view, found by R.id.image. The layout must contain it, or the constructor fails on
     * getLayoutParams.
     */
    public final Object primary;
    /**
     * The dimension ratio saved at inflation, restored by bindItem whenever an item gives no
     * ratio.
     */
    public Object extra;
    /**
     * The credit view; null when the layout has no R.id.credit, which bindItem checks for.
     */
    public final Object secondary;
    public final Object tertiary;

    public DetachedViewBinder(View clickTrackType, Function1 listener, int extraClickHandler) {
        super(clickTrackType, null);
        this.viewType = 5;
        // Bit 2 of the flags drops the listener. For example, flags 2 or 3 store null, while 0 or
        // 1 keep it.
        Function1 clickListener = (extraClickHandler & 2) != 0 ? null : listener;
        this.tertiary = clickListener;
        View imageViews = clickTrackType.findViewById(R.id.image);
        this.primary = (ImageView) imageViews;
        View otherTrack = clickTrackType.findViewById(R.id.credit);
        this.secondary = (TextView) otherTrack;
        ViewGroup.LayoutParams layoutParams = ((View) this.primary).getLayoutParams();
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams rumCodeField;
        if (layoutParams instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
            rumCodeField = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) layoutParams;
        } else {
            rumCodeField = null;
        }
        // Save the ratio from inflation so bindItem can restore it when an item gives none. It is
        // null when the params are not androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.
        this.extra = rumCodeField != null ? rumCodeField.dimensionRatio : null;
        View variantCode = (View) this.primary;
        DetachedClickDispatcher2 clickDispatcher2 = new DetachedClickDispatcher2(this, 10);
        variantCode.setOnClickListener(clickDispatcher2);
    }

    @Override
    public final void bindItem(ListItem5 listModel, int i) {
        switch (this.viewType) {
            case 5:
                // Items of any other class fail here with a ClassCastException.
                SelectedItem jsonObject5 = (SelectedItem) listModel;
                ImageView imageView7 = (ImageView) this.primary;
                String contentDescription = jsonObject5.contentDescription;
                int placeholderRes = jsonObject5.placeholderRes;
                String imageUrl = jsonObject5.imageUrl;
                imageView7.setContentDescription(contentDescription);
                // Every bind sets the image visible, whatever state an earlier bind or caller
                // left.
                imageView7.setVisibility(View.VISIBLE);
                Logger2.debug("ImageViewHolder", null, new MessageSupplier(jsonObject5, 13));
                ViewGroup.LayoutParams layoutParams = imageView7.getLayoutParams();
                if (layoutParams instanceof androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) {
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams constraintParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) layoutParams;
                    String ratio = jsonObject5.dimensionRatio();
                    // Fall back to the ratio the layout was inflated with
                    constraintParams.dimensionRatio = ratio == null ? (String) this.extra : ratio;
                    // Setting the params again makes the changed ratio take effect on the next
                    // layout.
                    imageView7.setLayoutParams(layoutParams);
                }
                // A null or empty URL skips loading and takes the placeholder branch.
                if (imageUrl != null && imageUrl.length() != 0) {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
                    // A resource id of 0 means none, so no placeholder or error image is set for it.
                    if (placeholderRes != 0) {
                        request.placeholder(placeholderRes);
                    }
                    int errorRes = jsonObject5.errorRes;
                    if (errorRes != 0) {
                        request.error(errorRes);
                    }
                    // fit resizes the image to the view's measured bounds, so the load waits until
                    // the view has a size.
                    request.fit();
                    // Only items flagged withCallback get an ImageCallback. Others load with no
                    // callback.
                    if (jsonObject5.withCallback) {
                        request.into(imageView7, new ImageCallback(imageView7));
                    } else {
                        request.into(imageView7, null);
                    }
                } else {
                    // Cancelling stops an earlier request for this view from replacing the
                    // placeholder when it completes later.
                    com.squareup.picasso.Picasso.get().cancelRequest(imageView7);
                    imageView7.setImageResource(placeholderRes);
                }
                TextView creditView = (TextView) this.secondary;
                if (creditView != null) {
                    String credit = jsonObject5.credit;
                    if (credit != null && credit.length() != 0) {
                        creditView.setVisibility(View.VISIBLE);
                        // The credit fills the template's argument. An empty or null credit hides
                        // the view instead of showing the bare template.
                        creditView.setText(creditView.getResources().getString(R.string.native_article__image_credit__template, credit));
                    } else {
                        creditView.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                // A holder with any viewType but 5 throws, with the value in the message, for
                // example "viewType 3".
                throw new IllegalStateException("viewType " + this.viewType);
        }
    }
}
