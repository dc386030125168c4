/*
 * Feeds one RecyclerView in the photo editor with one of four kinds of item, fixed at construction
 * by mode: editing tools, emoji strings from a resource array, photo filters with preview images
 * from assets, or stickers. Each constructor sets mode, listener and items together. getItemCount,
 * onCreateViewHolder and onBindViewHolder each switch on mode to cast items and to pick a holder.
 * The listener is given to each holder when it is created, so taps reach the caller through it.
 */
package unnamed;

import android.content.Context;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.photo.photoedit.PhotoEditActivity;
import com.fenvetix.pregnancytracker.R;
import com.bumptech.glide.Glide;
import ja.burhanrashid52.photoeditor.PhotoFilter;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class EditorItemAdapter extends RecyclerView.Adapter {
    // 0: tools, 1: emoji, 2: filters, 3: stickers
    public final int mode;
    public final Function1 listener;
    public final LayoutInflater inflater;
    /**
     * Its type follows mode: a List of ToolInfo for 0, a String[] for 1, a List of AttachmentState
     * for 2 and a List of Sticker for 3. Assigning another type here makes the casts in
     * getItemCount and onBindViewHolder throw ClassCastException.
     */
    public Object items;

    public EditorItemAdapter(PhotoEditActivity activity, Function1 clickLis2) {
        super();
        mode = 0;
        this.listener = clickLis2;
        this.inflater = LayoutInflater.from(activity);
        // Positions follow this order, so position 0 is Stickers and position 5 is Eraser;
        // toolItemOf turns each type into a ToolInfo with its title and icon resources.
        this.items = kotlin.collections.CollectionsKt.listOf(new ToolInfo[]{
                toolItemOf(com.fenvetix.photo.photoedit.tools.ToolType.Stickers),
                toolItemOf(com.fenvetix.photo.photoedit.tools.ToolType.Emojis),
                toolItemOf(com.fenvetix.photo.photoedit.tools.ToolType.Filter),
                toolItemOf(com.fenvetix.photo.photoedit.tools.ToolType.Text),
                toolItemOf(com.fenvetix.photo.photoedit.tools.ToolType.Brush),
                toolItemOf(com.fenvetix.photo.photoedit.tools.ToolType.Eraser)});
    }

    public EditorItemAdapter(PhotoEditActivity activity, Function1 clickLis2, byte filterFlag) {
        super();
        mode = 2;
        this.listener = clickLis2;
        this.inflater = LayoutInflater.from(activity);
        this.items = kotlin.collections.CollectionsKt.listOf(new AttachmentState[]{
                new AttachmentState(PhotoFilter.NONE, R.string.NONE, "filters/original.webp"),
                new AttachmentState(PhotoFilter.AUTO_FIX, R.string.AUTO_FIX, "filters/auto_fix.webp"),
                new AttachmentState(PhotoFilter.BRIGHTNESS, R.string.BRIGHTNESS, "filters/brightness.webp"),
                new AttachmentState(PhotoFilter.CONTRAST, R.string.CONTRAST, "filters/contrast.webp"),
                new AttachmentState(PhotoFilter.DOCUMENTARY, R.string.DOCUMENTARY, "filters/documentary.webp"),
                new AttachmentState(PhotoFilter.DUE_TONE, R.string.DUE_TONE, "filters/dual_tone.webp"),
                new AttachmentState(PhotoFilter.FILL_LIGHT, R.string.FILL_LIGHT, "filters/fill_light.webp"),
                new AttachmentState(PhotoFilter.FISH_EYE, R.string.FISH_EYE, "filters/fish_eye.webp"),
                new AttachmentState(PhotoFilter.GRAIN, R.string.GRAIN, "filters/grain.webp"),
                new AttachmentState(PhotoFilter.GRAY_SCALE, R.string.GRAY_SCALE, "filters/gray_scale.webp"),
                new AttachmentState(PhotoFilter.LOMISH, R.string.LOMISH, "filters/lomish.webp"),
                new AttachmentState(PhotoFilter.NEGATIVE, R.string.NEGATIVE, "filters/negative.webp"),
                new AttachmentState(PhotoFilter.POSTERIZE, R.string.POSTERIZE, "filters/posterize.webp"),
                new AttachmentState(PhotoFilter.SATURATE, R.string.SATURATE, "filters/saturate.webp"),
                new AttachmentState(PhotoFilter.SEPIA, R.string.SEPIA, "filters/sepia.webp"),
                new AttachmentState(PhotoFilter.SHARPEN, R.string.SHARPEN, "filters/sharpen.webp"),
                new AttachmentState(PhotoFilter.TEMPERATURE, R.string.TEMPERATURE, "filters/temprature.webp"),
                new AttachmentState(PhotoFilter.TINT, R.string.TINT, "filters/tint.webp"),
                new AttachmentState(PhotoFilter.VIGNETTE, R.string.VIGNETTE, "filters/vignette.webp"),
                new AttachmentState(PhotoFilter.CROSS_PROCESS, R.string.CROSS_PROCESS, "filters/cross_process.webp"),
                new AttachmentState(PhotoFilter.BLACK_WHITE, R.string.BLACK_WHITE, "filters/b_n_w.webp"),
                new AttachmentState(PhotoFilter.FLIP_HORIZONTAL, R.string.FLIP_HORIZONTAL, "filters/flip_horizontal.webp"),
                new AttachmentState(PhotoFilter.FLIP_VERTICAL, R.string.FLIP_VERTICAL, "filters/flip_vertical.webp"),
                new AttachmentState(PhotoFilter.ROTATE, R.string.ROTATE, "filters/rotate.webp")});
    }

    public EditorItemAdapter(Context context, EmojiCallback emojiClick) {
        super();
        mode = 1;
        this.listener = emojiClick;
        this.inflater = LayoutInflater.from(context);
        // Mode 1 keeps the raw array, so the item count is its length and each position binds one
        // emoji string.
        String[] emojiArray = context.getResources().getStringArray(R.array.photo_editor_emoji);
        this.items = emojiArray;
    }

    public EditorItemAdapter(Context context, StickerCallback clickLis) {
        super();
        mode = 3;
        this.listener = clickLis;
        this.inflater = LayoutInflater.from(context);
        // The sticker list starts empty, so getItemCount returns 0 until items is replaced with a
        // List of Sticker.
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Both switches must cover every tool type that is shown. A type missing from either one
     * reaches Errors.noWhenBranchMatched() and gives no ToolInfo.
     */
    public static ToolInfo toolItemOf(com.fenvetix.photo.photoedit.tools.ToolType toolType) {
        // Set by the first switch; the second switch picks the icon for the same type, and both go
        // into one ToolInfo. Example: Brush gives label_brush and ic_baseline_tool_brush_24.
        int titleResId;
        switch (toolType) {
            case Stickers:
                titleResId = R.string.label_sticker;
                break;
            case Emojis:
                titleResId = R.string.label_emoji;
                break;
            case Filter:
                titleResId = R.string.label_filter;
                break;
            case Text:
                titleResId = R.string.label_text;
                break;
            case Brush:
                titleResId = R.string.label_brush;
                break;
            case Eraser:
                titleResId = R.string.label_eraser;
                break;
            default:
                Errors.noWhenBranchMatched();
                return null;
        }
        int iconResId;
        switch (toolType) {
            case Stickers:
                iconResId = R.drawable.ic_baseline_tool_sticker_24;
                break;
            case Emojis:
                iconResId = R.drawable.ic_baseline_tool_emoji_24;
                break;
            case Filter:
                iconResId = R.drawable.ic_baseline_tool_photo_filter_24;
                break;
            case Text:
                iconResId = R.drawable.ic_baseline_tool_text_24;
                break;
            case Brush:
                iconResId = R.drawable.ic_baseline_tool_brush_24;
                break;
            case Eraser:
                iconResId = R.drawable.ic_baseline_tool_eraser_24;
                break;
            default:
                Errors.noWhenBranchMatched();
                return null;
        }
        return new ToolInfo(titleResId, iconResId, toolType);
    }

    @Override
    public final int getItemCount() {
        // Mode 1 is the only mode whose items is an array; modes 0, 2 and 3 each count a List.
        switch (this.mode) {
            case 0:
                return ((List) items).size();
            case 1:
                return ((String[]) items).length;
            case 2:
                return ((List) items).size();
            default:
                return ((List) items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Modes 0, 2 and 3 check the holder's class and leave a holder of another class unbound;
        // mode 1 casts without a check and throws ClassCastException instead.
        switch (mode) {
            case 0:
                if (holder instanceof com.fenvetix.photo.photoedit.tools.ToolViewHolder) {
                    // The holder's bind takes the tool package's ToolItem, so the three ToolInfo
                    // fields are copied into a new one on each bind.
                    ToolInfo tool = (ToolInfo) ((List) items).get(pos);
                    // The photo editor's tool holder shows the tool's icon and title; a tap hands
                    // its type to the listener.
                    ((com.fenvetix.photo.photoedit.tools.ToolViewHolder) holder).bind(
                            new com.fenvetix.photo.photoedit.tools.ToolItem(tool.titleResId, tool.iconResId, tool.type));
                }
                return;
            case 1:
                com.fenvetix.photo.photoedit.EmojiFragment.EmojiAdapter.ViewHolder emojiHolder = (com.fenvetix.photo.photoedit.EmojiFragment.EmojiAdapter.ViewHolder) holder;
                String emoji = ((String[]) items)[pos];
                emojiHolder.bind(emoji);
                return;
            case 2:
                if (holder instanceof AttachmentSelectionHolder) {
                    AttachmentSelectionHolder attachmentSelectionHolder = (AttachmentSelectionHolder) holder;
                    AttachmentState attachmentState = (AttachmentState) ((List) items).get(pos);
                    // Rebinding a recycled holder replaces the filter it held before, so the
                    // holder refers to the item it currently shows.
                    attachmentSelectionHolder.attachment = attachmentState;
                    ImageView imgView = attachmentSelectionHolder.imageView;
                    Glide.with(imgView).load("file:///android_asset/".concat(attachmentState.assetPath)).into(imgView);
                    // The title is set from a string resource id, so it follows the app's
                    // localized strings.
                    attachmentSelectionHolder.titleView.setText(attachmentState.titleResId);
                }
                return;
            default:
                if (holder instanceof com.fenvetix.photo.photoedit.StickerViewHolder) {
                    // This package's Sticker is rebuilt from its URL and label as the photo
                    // editor's Sticker, because the holder binds that type.
                    Sticker sticker = (Sticker) ((List) items).get(pos);
                    // The photo editor's sticker holder shows the label and requests the image at
                    // 200 x 200 px; if the load fails, sticker_error is shown in its place.
                    ((com.fenvetix.photo.photoedit.StickerViewHolder) holder).bind(
                            new com.fenvetix.photo.photoedit.Sticker(sticker.getUrl(), sticker.getLabel()));
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the holder type comes from mode alone. The listener is the one the
        // constructor took: the tool's or filter's handler for modes 0 and 2, EmojiCallback for 1,
        // StickerCallback for 3.
        switch (mode) {
            case 0:
                // attachToRoot is false because RecyclerView adds the item view itself;
                // requireNonNull turns a null inflate result into an immediate
                // NullPointerException.
                View toolItem = Objects.requireNonNull(inflater.inflate(R.layout.view_tool_item, parent, false));
                return new com.fenvetix.photo.photoedit.tools.ToolViewHolder(toolItem, listener);
            case 1:
                View emoji = Objects.requireNonNull(inflater.inflate(R.layout.view_emoji, parent, false));
                return new com.fenvetix.photo.photoedit.EmojiFragment.EmojiAdapter.ViewHolder(emoji, listener);
            case 2:
                View filterItem = Objects.requireNonNull(inflater.inflate(R.layout.view_filter_item, parent, false));
                return new AttachmentSelectionHolder(filterItem, listener);
            default:
                View sticker = Objects.requireNonNull(inflater.inflate(R.layout.view_sticker, parent, false));
                // The holder reports the photo editor's sticker; the listener gets it as this list's Sticker.
                return new com.fenvetix.photo.photoedit.StickerViewHolder(sticker,
                        picked -> {
                            // The picked sticker is rebuilt from its URL and label, and the lambda
                            // returns kotlin.Unit as the Kotlin function type expects.
                            listener.invoke(new Sticker(picked.getUrl(), picked.getLabel()));
                            return kotlin.Unit.INSTANCE;
                        });
        }
    }
}
