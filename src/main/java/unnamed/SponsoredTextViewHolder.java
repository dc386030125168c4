/*
 * Shows a sponsored label in a TextView built from a SponsoredContent item. If the item has an
 * image URL, bindItem shows the template with empty text and loads the image. onImageLoaded then
 * puts the bitmap inline as a span, and a failed or null load falls back to the text form.
 * Otherwise the item's name is shown, or the label is hidden. A sponsor name adds a ParamsBundle
 * span carrying clickListener, which LinkMovementMethod lets respond to taps.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import kotlin.jvm.functions.Function2;

public final class SponsoredTextViewHolder extends BaseViewHolder implements ImageLoadTarget {
    public final TextView labelView;
    public final Function2 clickListener;

    /**
     * The view itself must be a TextView. Setting LinkMovementMethod once here makes click spans
     * in every later text respond.
     */
    public SponsoredTextViewHolder(View view, Function2 function2) {
        super(view, null);
        view.getClass();
        function2.getClass();
        this.clickListener = function2;
        this.labelView = (TextView)view;
        this.labelView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onImageLoaded(Bitmap resource) {
        String sponsorName = null;
        // A null bitmap is handled the same way as a failed load.
        if(resource == null) {
            this.onImageFailed(null);
            return;
        }
        Resources resources = this.itemView.getResources();
        resources.getClass();
        Drawable drawable = new BitmapDrawable(resources, resource);
        // The item may be null; sponsorName then stays null and only the image span is added.
        SponsoredContent sponsoredContent = (SponsoredContent)this.item;
        if(sponsoredContent != null) {
            sponsorName = sponsoredContent.sponsorName;
        }
        this.labelView.setVisibility(View.VISIBLE);
        String template = BaseCounter.getContext(this).getString(R.string.native_article__sponsored__template);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The drawable gets its intrinsic size as bounds; without bounds the image span has no
        // size to draw.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // A single space carries the image span. When a sponsor name exists, the same space also
        // carries a clickable ParamsBundle span. Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        if(sponsorName == null || sponsorName.length() == 0) {
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable, Alignment.Bottom);
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(' ');
            spannableStringBuilder.setSpan(centeredImageSpan, start, spannableStringBuilder.length(), 17);
        }
        else {
            Object[] spans = {new CenteredImageSpan(drawable, Alignment.Bottom), new ParamsBundle(sponsorName, null, null, this.clickListener, 6)};
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(' ');
            for(int i = 0; i < 2; ++i) {
                spannableStringBuilder.setSpan(spans[i], start, spannableStringBuilder.length(), 17);
            }
        }
        // expandTemplate puts the built text in place of the template's placeholders (^1 and so
        // on), keeping its spans.
        this.labelView.setText(((CharSequence)TextUtils.expandTemplate(template, spannableStringBuilder)));
    }

    @Override
    public final void onImageFailed(Drawable errorDrawable) {
        SponsoredContent sponsoredContent;
        // The name falls back to a default string resource when the item or its name is null.
        String name = (sponsoredContent = (SponsoredContent)item) != null ? sponsoredContent.name : null;
        if(name == null) {
            name = BaseCounter.getContext(this).getString(R.string.native_article__sponsored__default_name);
            name.getClass();
        }
        // A null sponsor name makes setSponsoredText show the name without a click span.
        String sponsorName = ((SponsoredContent)this.item) != null ? ((SponsoredContent)this.item).sponsorName : null;
        this.setSponsoredText(name, sponsorName);
    }

    @Override
    public final void onImagePrepared(Drawable placeHolderDrawable) {
    }

    @Override  // unnamed.BaseViewHolder
    public final void bindItem(ListItem5 item, int position) {
        SponsoredContent sponsoredContent = (SponsoredContent)item;
        sponsoredContent.getClass();
        String sponsorName = sponsoredContent.sponsorName;
        String name = sponsoredContent.name;
        String imageUrl = sponsoredContent.imageUrl;
        // The image URL comes first, then a non-empty name, and only when neither exists is the
        // label hidden.
        if(imageUrl != null && imageUrl.length() != 0) {
            this.labelView.setVisibility(View.VISIBLE);
            // The label shows the template with empty text until the image callback replaces it.
            this.labelView.setText(TextUtils.expandTemplate(BaseCounter.getContext(this).getString(R.string.native_article__sponsored__template), ""));
            ImageRequest imageRequest = ImageLoader.getInstance().load(imageUrl);
            int lineHeight = this.labelView.getLineHeight();
            // The request is sized with width 0 and height equal to the text line height.
            imageRequest.target.setSize(0, lineHeight);
            // This holder is the target, so the result comes back through onImageLoaded or
            // onImageFailed.
            imageRequest.into(this);
        }
        else if(name != null && name.length() != 0) {
            this.setSponsoredText(name, sponsorName);
        }
        else {
            // The text is cleared as well as hidden, so a reused holder does not keep the previous
            // label.
            this.labelView.setVisibility(View.GONE);
            this.labelView.setText(null);
        }
    }

    public final void setSponsoredText(String sponsoredName, String sponsorName) {
        CharSequence text = sponsoredName;
        TextView textView = this.labelView;
        textView.setVisibility(View.VISIBLE);
        String template = BaseCounter.getContext(this).getString(R.string.native_article__sponsored__template);
        // With a sponsor name, the whole displayed name gets the clickable span, and the result is
        // copied into a SpannedString. Without one, the plain name goes into the template.
        if(sponsorName != null && sponsorName.length() != 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ParamsBundle paramsBundle = new ParamsBundle(sponsorName, null, null, this.clickListener, 6);
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(sponsoredName);
            spannableStringBuilder.setSpan(paramsBundle, start, spannableStringBuilder.length(), 17);
            SpannedString spannedString = new SpannedString(spannableStringBuilder);
            text = spannedString;
        }
        textView.setText(((CharSequence)TextUtils.expandTemplate(template, text)));
    }
}
