/*
 * Holds the views of an interactive stage image and binds one InteractiveImageItem to them. The
 * constructor looks up the views, hands the click callbacks to listener objects, and prepares a
 * lazily read videoEnabled flag. bindItem sets the picker, the image, the tooltip and the play
 * controls from the item, and getTransitionPairs lists which views can share element transitions.
 * bindItem hides the tooltip views first on every call, so state from an earlier bind never
 * carries over.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import kotlin.Pair;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SkinTonePickerViewHolder extends BaseViewHolder {
    public final ImageView image;
    public final View skinTonePicker;
    public final View hotspots;
    public final View tooltipBackground;
    public final View tooltipSkinTone;
    public final TextView tooltipText;
    public final MaterialButton playButton;
    public final View playButtonContainer;
    public final SafeLazy videoEnabled;

    public SkinTonePickerViewHolder(View itemView, Function1 onCloseTooltip, final Function2 onPickerClick, final Function3 onPlayClick, final Function0 onPlayCtaClick) {
        super(itemView, null);
        // Only itemView, onCloseTooltip and onPickerClick are checked for null here. The play
        // callbacks are passed on without a check.
        itemView.getClass();
        onCloseTooltip.getClass();
        onPickerClick.getClass();
        this.image = (ImageView) itemView.findViewById(com.fenvetix.pregnancytracker.R.id.image);
        this.skinTonePicker = itemView.findViewById(com.fenvetix.pregnancytracker.R.id.skinTonePicker);
        this.hotspots = itemView.findViewById(com.fenvetix.pregnancytracker.R.id.hotspots);
        this.tooltipBackground = itemView.findViewById(com.fenvetix.pregnancytracker.R.id.tooltipBackground);
        this.tooltipSkinTone = itemView.findViewById(com.fenvetix.pregnancytracker.R.id.tooltipSkinTone);
        this.tooltipText = (TextView) itemView.findViewById(com.fenvetix.pregnancytracker.R.id.tooltipTextSkinTone);
        this.playButton = (MaterialButton) itemView.findViewById(com.fenvetix.pregnancytracker.R.id.play);
        this.playButtonContainer = itemView.findViewById(com.fenvetix.pregnancytracker.R.id.playBtnContainer);
        // Read through getValue in bindItem each time play visibility is decided.
        this.videoEnabled = new SafeLazy(new DispatchingInvoker(this, 15), null);
        // The close button always reports the SkinTone tooltip type, whichever tooltip is showing.
        itemView.findViewById(com.fenvetix.pregnancytracker.R.id.tooltipCloseSkinTone).setOnClickListener(v -> onCloseTooltip.invoke(TooltipType.SkinTone));
        // The image and the hotspots share one listener class with the same picker callback,
        // distinguished by variant 0 or 1.
        this.image.setOnClickListener(new ImageClickListener(this, onPickerClick, 0));
        this.skinTonePicker.setOnClickListener(new ClickHandler(this, 6, onCloseTooltip, onPickerClick));
        this.hotspots.setOnClickListener(new ImageClickListener(this, onPickerClick, 1));
        // The button and its container both get PlayClickListener, with variants 0 and 1.
        this.playButton.setOnClickListener(new PlayClickListener(onPlayClick, this, onPlayCtaClick, 0));
        this.playButtonContainer.setOnClickListener(new PlayClickListener(onPlayClick, this, onPlayCtaClick, 1));
    }

    @Override
    public final void bindItem(ListItem5 item, int pos) {
        InteractiveImageItem interactiveImageItem = (InteractiveImageItem) item;
        interactiveImageItem.getClass();
        View view = this.skinTonePicker;
        view.getClass();
        final boolean interactive = interactiveImageItem.getInteractive();
        final ImageType imageType = interactiveImageItem.getImageType();
        final String url = interactiveImageItem.getUrl();
        // Non-interactive items remove the picker from layout with GONE rather than leaving a gap.
        view.setVisibility(interactive ? View.VISIBLE : View.GONE);
        ImageView imageView = this.image;
        imageView.getClass();
        SelectedImage shownImage = interactiveImageItem.getContent();
        // An item without content passes a null URL. The trailing 254 is passed as given.
        ImageLoader.loadImage(imageView, shownImage != null ? shownImage.getUrl() : null, null, null, null, null, 254);
        final TooltipType tooltip = interactiveImageItem.getPosition();
        View view2 = this.tooltipBackground;
        view2.getClass();
        // This GONE value is reused later as the default for the play container.
        int playVisibility = View.GONE;
        view2.setVisibility(View.GONE);
        View view3 = this.tooltipSkinTone;
        view3.getClass();
        view3.setVisibility(View.GONE);
        if (tooltip != null) {
            view2.setVisibility(View.VISIBLE);
            // Only the SkinTone tooltip is handled. Any other value calls
            // ErrorThrower.throwNoWhenBranch and returns before the play controls are touched.
            switch (tooltip) {
                case SkinTone:
                    view3.setVisibility(View.VISIBLE);
                    // The tooltip text depends on the image type: Baby and Body each have their
                    // own string, and other types take the same early return.
                    switch (imageType) {
                        case Baby:
                            this.tooltipText.setText(com.fenvetix.pregnancytracker.R.string.stage_pages__your_baby__skin_tone__tooltip);
                            break;
                        case Body:
                            this.tooltipText.setText(com.fenvetix.pregnancytracker.R.string.stage_pages__your_body__skin_tone__tooltip);
                            break;
                        default:
                            ErrorThrower.throwNoWhenBranch();
                            return;
                    }
                    break;
                default:
                    ErrorThrower.throwNoWhenBranch();
                    return;
            }
        }
        MaterialButton materialButton = this.playButton;
        materialButton.getClass();
        // Shown only for a Baby image with a URL while video is enabled. For example, a Body image
        // with a URL stays hidden.
        materialButton.setVisibility(imageType == ImageType.Baby && url != null && ((Boolean) this.videoEnabled.getValue()).booleanValue() ? View.VISIBLE : View.GONE);
        // The label is set from the stage week number even while the button is hidden.
        this.playButton.setText(this.itemView.getContext().getString(com.fenvetix.pregnancytracker.R.string.stage_pages__your_baby__video_cta, Integer.valueOf(interactiveImageItem.getStage().getWeekNumber())));
        View view4 = this.playButtonContainer;
        view4.getClass();
        View view5 = this.playButtonContainer;
        // Uses the same three conditions as the button, so the button and its container are always
        // visible together.
        if (imageType == ImageType.Baby && url != null && ((Boolean) this.videoEnabled.getValue()).booleanValue()) {
            playVisibility = View.VISIBLE;
        }
        view5.setVisibility(playVisibility);
    }

    public final java.util.List getTransitionPairs(InteractiveImageItem interactiveImageItem) {
        String transitionName;
        // Collects zero to two (view, transition name) pairs, where empty names count as missing.
        java.util.List b = kotlin.collections.CollectionsKt.createListBuilder();
        // The picker is included only for interactive items, matching its visibility in bindItem.
        if (interactiveImageItem.getInteractive() && (transitionName = this.skinTonePicker.getTransitionName()) != null) {
            if (transitionName.length() == 0) {
                transitionName = null;
            }
            if (transitionName != null) {
                b.add(new Pair(this.skinTonePicker, transitionName));
            }
        }
        // Hotspots are included whenever they have a name. A non-interactive item with a named
        // hotspots view gives one pair.
        String transitionName2 = this.hotspots.getTransitionName();
        if (transitionName2 != null) {
            if (transitionName2.length() == 0) {
                transitionName2 = null;
            }
            if (transitionName2 != null) {
                b.add(new Pair(this.hotspots, transitionName2));
            }
        }
        return kotlin.collections.CollectionsKt.build(b);
    }
}
