/*
 * Draws card backgrounds behind runs of RecyclerView items so that consecutive pieces read as one
 * card. findCardType asks each item's holder for a TopCard, MiddleCard or BottomCard marker.
 * getItemOffsets pads the item by the shared spacing on the sides that match that position, and
 * onDraw paints over the same padded area: rounded rectangles for top and bottom pieces, a plain
 * rectangle for middle ones, each optionally preceded by a clipped shadow. countSegments pushes
 * the drawn left edge further out by a per-cell indent. Spacing, indent and corner radii come
 * lazily from CardMetricsSupplier and are shared by both passes.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import androidx.core.view.ViewGroupKt;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.Collection;
import java.util.List;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.TransformingSequence;

public final class CardItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Fill for every card piece, set to the card background color; the shadow paint is copied from
     * it.
     */
    public final Paint cardPaint;
    /**
     * Reused for each rounded top or bottom fill; onDraw rewinds it before adding the next
     * rectangle.
     */
    public final Path cardPath;
    /**
     * Serves as the shadow blur radius and, when zero, switches shadow drawing off in onDraw.
     */
    public final float elevation;
    /**
     * Lazy pixel spacing, truncated to int by getSpacing; it pads item offsets and widens the
     * drawn cards by the same amount.
     */
    public final kotlin.Lazy spacing;
    /**
     * Lazy indent per CardCell, multiplied by the cell count in countSegments.
     */
    public final kotlin.Lazy spacingPerCell;
    /**
     * Copy of cardPaint with a shadow layer; drawn before the fill and clipped so that only the
     * shadow's outer edges stay visible.
     */
    public final Paint shadowPaint;
    /**
     * Reused outline for top and bottom shadows, rewound before each use.
     */
    public final Path shadowPath;
    /**
     * Lazy corner radii array passed to addRoundRect for TopCard pieces, used for both the shadow
     * and the fill.
     */
    public final kotlin.Lazy topCornerRadii;
    /**
     * Lazy corner radii array for BottomCard pieces, used the same way as topCornerRadii.
     */
    public final kotlin.Lazy bottomCornerRadii;

    public CardItemDecoration(Context context, int flags) {
        int color = ContextCompat.getColor(context, R.color.colorBackgroundCard);
        // Flag bit 4 selects the card elevation dimension, otherwise there is no elevation.
        float dimension = (flags & 4) != 0 ? context.getResources().getDimension(
                R.dimen.fenvetix_cardView_elevation) : 0.0f;
        this.elevation = dimension;
        // All four lazies share CardMetricsSupplier and are told apart by indices 0 to 3; nothing
        // is computed until a value is first read.
        this.spacing = LazyKt.lazy(new CardMetricsSupplier(context, 0));
        this.spacingPerCell = LazyKt.lazy(new CardMetricsSupplier(context, 1));
        Paint paint = new Paint();
        paint.setColor(color);
        this.cardPaint = paint;
        // Copying keeps the card color; the shadow layer uses the elevation as radius, a 0 dp
        // horizontal and 1 dp vertical offset, and a fixed color.
        Paint paint2 = new Paint(this.cardPaint);
        int parseColor = Color.parseColor("#44000000");
        float f = this.elevation;
        float dpToPxFloat = CommonUtils2.dpToPxFloat(0.0f, context);
        float dpToPxFloat2 = CommonUtils2.dpToPxFloat(1.0f, context);
        paint2.setShadowLayer(f, dpToPxFloat, dpToPxFloat2, parseColor);
        this.shadowPaint = paint2;
        this.topCornerRadii = LazyKt.lazy(new CardMetricsSupplier(context, 2));
        this.bottomCornerRadii = LazyKt.lazy(new CardMetricsSupplier(context, 3));
        this.shadowPath = new Path();
        this.cardPath = new Path();
    }

    /**
     * Returns the first CardPosition among the items of the first LinkedItemList in the
     * holder's elements. Returns null if the holder is not a BaseViewHolder or if the item,
     * elements, list or match is missing.
     */
    public static CardPosition findCardType(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BaseViewHolder) {
            ListItem5 itemModel = ((BaseViewHolder) viewHolder).item;
            if (itemModel != null) {
                List elements = itemModel.getItems();
                if (elements != null) {
                    LinkedItemList linkedItemList = null;
                    for (Object element : elements) {
                        if (element instanceof LinkedItemList) {
                            linkedItemList = (LinkedItemList) element;
                            break;
                        }
                    }
                    if (linkedItemList == null) {
                        return null;
                    }
                    CardPosition cardType = null;
                    // Scans a copy made by toList; a LinkedItemList that is empty or holds no
                    // CardPosition yields null.
                    for (Object item : (Iterable) CollectionsKt.toList(linkedItemList.getItems())) {
                        if (item instanceof CardPosition) {
                            cardType = (CardPosition) item;
                            break;
                        }
                    }
                    return cardType;
                }
            }
        }
        return null;
    }

    // Horizontal indent of a card: the per-cell spacing times the number of cells in its list.
    public final int countSegments(BaseViewHolder viewHolder) {
        // A missing holder, item, element list or LinkedItemList gives an indent of 0.
        if (viewHolder != null) {
            ListItem5 itemModel = viewHolder.item;
            if (itemModel != null) {
                List elements = itemModel.getItems();
                if (elements != null) {
                    LinkedItemList linkedItemList = null;
                    for (Object element : elements) {
                        if (element instanceof LinkedItemList) {
                            linkedItemList = (LinkedItemList) element;
                            break;
                        }
                    }
                    if (linkedItemList == null) {
                        return 0;
                    }
                    Iterable items = (Iterable) CollectionsKt.toList(linkedItemList.getItems());
                    int cells;
                    // An empty collection gives zero cells at once; otherwise each CardCell is
                    // counted, and a counter that wraps negative calls throwCountOverflow.
                    if (items instanceof Collection && ((Collection) items).isEmpty()) {
                        cells = 0;
                    } else {
                        cells = 0;
                        for (Object item : items) {
                            if (item instanceof CardCell && ++cells < 0) {
                                kotlin.collections.CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // Example: a per-cell spacing of 12 with 2 CardCell items gives 24 px; a
                    // negative product is clamped to 0.
                    int indent = ((Number) this.spacingPerCell.getValue()).intValue() * cells;
                    if (indent < 0) {
                        return 0;
                    }
                    return indent;
                }
            }
        }
        return 0;
    }

    /**
     * Top pieces get top and side spacing, middle pieces only side spacing, and bottom pieces
     * bottom and side spacing, so a full run is padded as one block. Non-card items keep the
     * incoming rect. Any other CardPosition subtype throws.
     */
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Only the listed sides are overwritten. With spacing 16, a MiddleCard sets left and right
        // to 16 and keeps top and bottom from the incoming rect, so adjacent pieces add no
        // vertical space between themselves.
        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
        if (childViewHolder != null) {
            CardPosition findCardType = findCardType(childViewHolder);
            if (findCardType != null) {
                if (findCardType instanceof TopCard) {
                    rect.top = getSpacing();
                    rect.right = getSpacing();
                    rect.left = getSpacing();
                    return;
                } else if (findCardType instanceof MiddleCard) {
                    rect.right = getSpacing();
                    rect.left = getSpacing();
                    return;
                } else if (findCardType instanceof BottomCard) {
                    rect.bottom = getSpacing();
                    rect.right = getSpacing();
                    rect.left = getSpacing();
                    return;
                } else {
                    ErrorThrower.throwNoWhenBranch();
                }
            }
        }
    }

    /**
     * The first call triggers the lazy computation; intValue truncates any fractional result.
     */
    public final int getSpacing() {
        return ((Number) this.spacing.getValue()).intValue();
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Walks the attached children and maps each to its holder with the recyclerView-bound
        // function object. Only BaseViewHolder instances are kept, since findCardType and
        // countSegments read their item.
        Sequence<View> children = ViewGroupKt.getChildren(recyclerView);
        ReceiverDispatchFunction getChildViewHolder = new ReceiverDispatchFunction(1, recyclerView, RecyclerView.class, "getChildViewHolder",
                "getChildViewHolder(Landroid/view/View;)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", 0, 22);
        kotlin.sequences.Sequence sequence = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(children, getChildViewHolder), holder -> holder instanceof BaseViewHolder);
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) it.next();
            CardPosition findCardType = findCardType(baseViewHolder);
            if (findCardType == null) {
                continue;
            }
            // A shadow is drawn only for pieces that have one (hasShadow) and only when there is a
            // positive elevation.
            boolean drawShadow = findCardType.getHasShadow() && this.elevation > 0.0f;
            // Local aliases for the shared paints and paths; the same two Path objects are
            // refilled for every piece.
            Paint paint = this.shadowPaint;
            Paint paint2 = this.cardPaint;
            Path path = this.cardPath;
            Path path2 = this.shadowPath;
            if (findCardType instanceof TopCard) {
                int countSegments = countSegments(baseViewHolder);
                // Top-piece bounds cover the item plus its offset padding: left is the item's left
                // minus spacing and the cell indent, top is minus spacing, right is plus spacing.
                // The bottom extends through the bottom margin to meet the next piece. Example:
                // left 100, spacing 16, indent 24 and translationX 0 give 60. Translations are
                // added so the card follows animating items.
                float spacing = (float) baseViewHolder.itemView.getLeft() - getSpacing() - countSegments + baseViewHolder.itemView.getTranslationX();
                float spacing2 = (float) baseViewHolder.itemView.getTop() - getSpacing() + baseViewHolder.itemView.getTranslationY();
                float translationX = (float) baseViewHolder.itemView.getRight() + getSpacing() + baseViewHolder.itemView.getTranslationX();
                ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                float translationY = (float) baseViewHolder.itemView.getBottom() + (marginParams != null ? marginParams.bottomMargin : 0)
                        + baseViewHolder.itemView.getTranslationY();
                kotlin.Lazy safeLazy = this.topCornerRadii;
                if (drawShadow) {
                    path2.rewind();
                    // The shadow uses the same rounded outline and radii as the fill.
                    path2.addRoundRect(spacing, spacing2, translationX, translationY, (float[]) safeLazy.getValue(), Path.Direction.CW);
                    float spacing3 = spacing - getSpacing();
                    float spacing4 = spacing2 - getSpacing();
                    float spacing5 = getSpacing() + translationX;
                    int save = canvas.save();
                    // The clip reaches one spacing beyond the card on the left, top and right but
                    // stops at its bottom, so no shadow shows where the run continues downward.
                    // restoreToCount in finally drops the clip even if drawing throws.
                    canvas.clipRect(spacing3, spacing4, spacing5, translationY);
                    try {
                        canvas.drawPath(path2, paint);
                    } finally {
                        canvas.restoreToCount(save);
                    }
                }
                path.rewind();
                path.addRoundRect(spacing, spacing2, translationX, translationY, (float[]) safeLazy.getValue(), Path.Direction.CW);
                // The fill is drawn after the shadow so that it covers the shadow beneath the
                // card.
                canvas.drawPath(path, paint2);
            } else if (findCardType instanceof MiddleCard) {
                int countSegments2 = countSegments(baseViewHolder);
                // Middle pieces span from the top margin to the bottom margin to join both
                // neighbours, and their sides use the same spacing and indent as the top piece.
                float translationX2 = (float) baseViewHolder.itemView.getLeft() - getSpacing() - countSegments2 + baseViewHolder.itemView.getTranslationX();
                ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                float translationY2 = (float) baseViewHolder.itemView.getTop() - (marginParams != null ? marginParams.topMargin : 0)
                        + baseViewHolder.itemView.getTranslationY();
                float translationX3 = (float) baseViewHolder.itemView.getRight() + getSpacing() + baseViewHolder.itemView.getTranslationX();
                ViewGroup.LayoutParams layoutParams2 = baseViewHolder.itemView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams2 = layoutParams2 instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) layoutParams2 : null;
                float translationY3 = (float) baseViewHolder.itemView.getBottom() + (marginParams2 != null ? marginParams2.bottomMargin : 0)
                        + baseViewHolder.itemView.getTranslationY();
                if (drawShadow) {
                    float spacing7 = translationX2 - getSpacing();
                    float spacing8 = getSpacing() + translationX3;
                    int save2 = canvas.save();
                    // The clip is exactly the piece's height, while the shadow rectangle is one
                    // spacing taller at each end, so only side shadows appear and no blurred
                    // horizontal edge shows between pieces.
                    canvas.clipRect(spacing7, translationY2, spacing8, translationY3);
                    try {
                        canvas.drawRect(translationX2, translationY2 - getSpacing(), translationX3, getSpacing() + translationY3, paint);
                    } finally {
                        canvas.restoreToCount(save2);
                    }
                }
                // Middle pieces have square corners, so a plain rectangle is filled.
                canvas.drawRect(translationX2, translationY2, translationX3, translationY3, paint2);
            } else if (findCardType instanceof BottomCard) {
                int countSegments3 = countSegments(baseViewHolder);
                float spacing9 = (float) baseViewHolder.itemView.getLeft() - getSpacing() - countSegments3 + baseViewHolder.itemView.getTranslationX();
                ViewGroup.LayoutParams layoutParams = baseViewHolder.itemView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                float top4 = (float) baseViewHolder.itemView.getTop() - (marginParams != null ? marginParams.topMargin : 0)
                        + baseViewHolder.itemView.getTranslationY();
                float translationX4 = (float) baseViewHolder.itemView.getRight() + getSpacing() + baseViewHolder.itemView.getTranslationX();
                // The bottom edge extends one spacing below the item, matching the bottom offset
                // from getItemOffsets.
                float spacing10 = (float) baseViewHolder.itemView.getBottom() + getSpacing() + baseViewHolder.itemView.getTranslationY();
                kotlin.Lazy safeLazy2 = this.bottomCornerRadii;
                if (drawShadow) {
                    path2.rewind();
                    // The shadow outline starts one spacing above the card, but the clip starts at
                    // the card's top. This cuts off the shadow's upper edge and leaves only the
                    // sides and bottom visible.
                    path2.addRoundRect(spacing9, top4 - getSpacing(), translationX4, spacing10, (float[]) safeLazy2.getValue(), Path.Direction.CW);
                    float spacing11 = spacing9 - getSpacing();
                    float spacing12 = getSpacing() + translationX4;
                    float spacing13 = getSpacing() + spacing10;
                    int save3 = canvas.save();
                    canvas.clipRect(spacing11, top4, spacing12, spacing13);
                    try {
                        canvas.drawPath(path2, paint);
                    } finally {
                        canvas.restoreToCount(save3);
                    }
                }
                path.rewind();
                // The fill uses the unextended top so that it meets the piece above, and
                // bottomCornerRadii rounds only its lower corners.
                path.addRoundRect(spacing9, top4, translationX4, spacing10, (float[]) safeLazy2.getValue(), Path.Direction.CW);
                canvas.drawPath(path, paint2);
            } else {
                ErrorThrower.throwNoWhenBranch();
                break;
            }
        }
    }
}
