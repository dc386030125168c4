/*
 * Draws RecyclerView decorations in one of two modes chosen at construction. Mode 0 paints markers
 * under the current month's calendar day cells. Mode 1 paints fills, icons and separator rects
 * around an article list's header and content rows. Each lazy field gets a different supplier per
 * mode and yields a different type, so one field may be read as a color, a radius, a Paint or a
 * Drawable depending on mode. onDraw paints beneath the children and onDrawOver paints on top of
 * them. getItemOffsets reserves the bottom gap that onDraw's mode-1 band then fills.
 */
package unnamed;

import androidx.core.view.ViewGroupKt;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregnancytracker.R;

import java.util.Iterator;

import kotlin.LazyKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;

public final class RelatedArticlesDecoration extends RecyclerView.ItemDecoration {
    // 0 draws calendar day markers, 1 draws the related articles card.
    public final int mode;

    /**
     * Kotlin lazy computes each value on its first getValue and then reuses it. Mode 0 reads
     * backgroundPaint as a Paint; headerIcon, footerIcon, footerHeight and bottomOffset as colors;
     * dividerPaint as a corner radius; and separatorPaint as the marker Drawable. Mode 1 reads
     * backgroundPaint, headerIcon and footerIcon as Drawables; bottomOffset and footerHeight as
     * pixel sizes; and dividerPaint and separatorPaint as Paints.
     */
    public final kotlin.Lazy backgroundPaint;
    public final kotlin.Lazy headerIcon;
    public final kotlin.Lazy footerIcon;
    public final kotlin.Lazy bottomOffset;
    public final kotlin.Lazy footerHeight;
    public final kotlin.Lazy dividerPaint;
    public final kotlin.Lazy separatorPaint;

    public RelatedArticlesDecoration(Context context, int mode) {
        this.mode = mode;
        // Any mode other than 1 gets the calendar suppliers here, while onDraw treats any mode
        // other than 0 as the card. Only 0 and 1 pair suppliers and drawing consistently, so
        // callers pass just those.
        switch (mode) {
            case 1:
                backgroundPaint = LazyKt.lazy(new ResourceProvider2(context, 18));
                headerIcon = LazyKt.lazy(new ResourceProvider2(context, 19));
                footerIcon = LazyKt.lazy(new ResourceProvider2(context, 20));
                bottomOffset = LazyKt.lazy(new ResourceProvider2(context, 21));
                footerHeight = LazyKt.lazy(new ResourceProvider2(context, 22));
                dividerPaint = LazyKt.lazy(new ResourceProvider2(context, 23));
                separatorPaint = LazyKt.lazy(new ResourceProvider2(context, 24));
                break;
            default:
                backgroundPaint = LazyKt.lazy(new DefaultValueProvider(26));
                headerIcon = LazyKt.lazy(new CardMetricsSupplier(context, 10));
                footerIcon = LazyKt.lazy(new CardMetricsSupplier(context, 11));
                bottomOffset = LazyKt.lazy(new CardMetricsSupplier(context, 12));
                footerHeight = LazyKt.lazy(new CardMetricsSupplier(context, 13));
                dividerPaint = LazyKt.lazy(new CardMetricsSupplier(context, 14));
                separatorPaint = LazyKt.lazy(new CardMetricsSupplier(context, 15));
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                super.onDraw(canvas, parent, state);
                Sequence<View> children = ViewGroupKt.getChildren(parent);
                // The calendar day cells' holders.
                Sequence viewHolders = kotlin.sequences.SequencesKt.filter(
                        new TransformingSequence<>(children, parent::getChildViewHolder),
                        holder -> holder instanceof BaseViewHolder && ((BaseViewHolder) holder).item instanceof CalendarDayItem
                );
                Iterator viewHoldersIterator = viewHolders.iterator();
                while (viewHoldersIterator.hasNext()) {
                    BaseViewHolder viewHolder = (BaseViewHolder) viewHoldersIterator.next();
                    CalendarDayItem dayItem = (CalendarDayItem) viewHolder.item;
                    if (dayItem == null) {
                        continue;
                    }
                    CalendarDay calendarDay = dayItem.getCalendarDay();
                    // Days that belong to the neighbouring months get no marker at all.
                    boolean isCurrentMonth = calendarDay.getDayOwner() == DayOwner.ThisMonth;
                    if (isCurrentMonth) {
                        // Due dates get the tinted marker, with the color chosen by priority:
                        // selected uses footerIcon, otherwise today uses footerHeight, otherwise
                        // bottomOffset. For example, a selected due date that is also today takes
                        // footerIcon's color.
                        if (calendarDay.isDueDate()) {
                            if (calendarDay.isSelected()) {
                                drawTintedIcon(viewHolder, canvas, ((Number) footerIcon.getValue()).intValue());
                            } else if (calendarDay.isCurrentDate()) {
                                drawTintedIcon(viewHolder, canvas, ((Number) footerHeight.getValue()).intValue());
                            } else {
                                drawTintedIcon(viewHolder, canvas, ((Number) bottomOffset.getValue()).intValue());
                            }
                        } else if (calendarDay.isSelected()) {
                            // Days that are not due dates get a rounded background only when
                            // selected (footerIcon's color, the same as a selected due date) or
                            // when today (headerIcon's color). Plain days draw nothing.
                            drawRoundBackground(viewHolder, canvas, ((Number) footerIcon.getValue()).intValue());
                        } else if (calendarDay.isCurrentDate()) {
                            drawRoundBackground(viewHolder, canvas, ((Number) headerIcon.getValue()).intValue());
                        }
                    }
                }
                break;
            default:
                // The card mode paints in two passes over all attached children. Icons and
                // separator rects from the second pass are drawn after the first pass's fills, so
                // they land on top of them.
                Sequence<View> children2 = ViewGroupKt.getChildren(parent);
                TransformingSequence<View, RecyclerView.ViewHolder> viewHolders2 = new TransformingSequence<>(children2, parent::getChildViewHolder);
                Iterator<RecyclerView.ViewHolder> iterator2 = viewHolders2.iterator();
                while (iterator2.hasNext()) {
                    RecyclerView.ViewHolder viewHolder = iterator2.next();
                    View child = viewHolder.itemView;
                    int nextUpItemSize = viewHolder.getItemViewType();
                    // Item view types are compared with layout resource ids, so the header row is
                    // recognized by its layout id.
                    if (nextUpItemSize == R.layout.view_holder_article_related_articles_header) {
                        float startX = parent.getLeft() + parent.getTranslationX();
                        float endX = parent.getRight() + parent.getTranslationX();
                        float startY = child.getTop() + child.getTranslationY();
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        // Params without margins count as a top margin of 0, so the fill above the
                        // header then has zero height.
                        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                            layoutParams = null;
                        }
                        // Fills the header's top-margin gap across the parent's width. For
                        // example, top 120 with topMargin 16 fills y from 104 to 120.
                        canvas.drawRect(startX, startY - (layoutParams != null ? ((ViewGroup.MarginLayoutParams) layoutParams).topMargin : 0), endX, child.getTop() + child.getTranslationY(), (Paint) dividerPaint.getValue());
                        drawDividers(canvas, parent, child);
                    } else if (viewHolder instanceof ItemViewHolder2) {
                        // Content rows get side fills. Rows with showDivider also get a band
                        // footerHeight pixels tall below them, matching the bottom inset that
                        // getItemOffsets reserves.
                        drawDividers(canvas, parent, child);
                        ContentItem3 contentItem = (ContentItem3) ((ItemViewHolder2) viewHolder).item;
                        if (contentItem != null && contentItem.showDivider) {
                            canvas.drawRect(parent.getLeft() + parent.getTranslationX(), child.getBottom() + child.getTranslationY(),
                                    parent.getRight() + parent.getTranslationX(), child.getBottom() + child.getTranslationY() + ((Number) footerHeight.getValue()).intValue(),
                                    (Paint) dividerPaint.getValue());
                        }
                    }
                }
                Sequence<View> children3 = ViewGroupKt.getChildren(parent);
                TransformingSequence<View, RecyclerView.ViewHolder> viewHolders3 = new TransformingSequence<>(children3, parent::getChildViewHolder);
                Iterator<RecyclerView.ViewHolder> viewHoldersIterator2 = viewHolders3.iterator();
                while (viewHoldersIterator2.hasNext()) {
                    RecyclerView.ViewHolder viewHolder = viewHoldersIterator2.next();
                    View child = viewHolder.itemView;
                    int nextUpItemSize2 = viewHolder.getItemViewType();
                    if (nextUpItemSize2 == R.layout.view_holder_article_related_articles_header) {
                        // A null header drawable skips both this header's icon and its separator
                        // rect.
                        Drawable curHeaderDrawable = (Drawable) headerIcon.getValue();
                        if (curHeaderDrawable == null) {
                            continue;
                        }
                        // Right-aligns the icon to the child's right edge, then the
                        // dpToPxFloat(20f) offset pushes it right and up past the corner. This
                        // relies on bounds already set on the drawable. For example, right 1000,
                        // icon width 120 and offset 60 give x 940.
                        float offsetX = (float) child.getRight() - curHeaderDrawable.getBounds().width();
                        Context context = parent.getContext();
                        float headerHorizontalOffset = CommonUtils2.dpToPxFloat(20.0f, context);
                        float offsetY = child.getTop();
                        Context context2 = parent.getContext();
                        float headerVerticalOffset = CommonUtils2.dpToPxFloat(20.0f, context2);
                        // save with restoreToCount in finally keeps the translation out of later
                        // draws, even if draw throws.
                        int saveCount = canvas.save();
                        canvas.translate(offsetX + headerHorizontalOffset, offsetY - headerVerticalOffset + child.getTranslationY());
                        try {
                            curHeaderDrawable.draw(canvas);
                        } finally {
                            canvas.restoreToCount(saveCount);
                        }
                        // Paints separatorPaint over the header's translated bounds. Because
                        // onDraw runs before the children draw, the row's content stays above it.
                        canvas.drawRect(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY(),
                                child.getRight() + child.getTranslationX(), child.getBottom() + child.getTranslationY(),
                                (Paint) separatorPaint.getValue());
                    } else {
                        if (viewHolder instanceof ItemViewHolder2) {
                            ContentItem3 contentItem = (ContentItem3) ((ItemViewHolder2) viewHolder).item;
                            if (contentItem != null && contentItem.showDivider) {
                                // A null footer drawable skips both the icon and the separator
                                // rect for this row.
                                Drawable curFooterDrawable = (Drawable) footerIcon.getValue();
                                if (curFooterDrawable == null) {
                                    continue;
                                }
                                float offsetX2 = parent.getLeft();
                                // The footer icon starts at the parent's left edge with its bottom
                                // on the child's bottom. The offset then moves it down into the
                                // reserved gap under the row.
                                float offsetY2 = (float) child.getBottom() - curFooterDrawable.getBounds().height();
                                Context context3 = parent.getContext();
                                float footerVerticalOffset = CommonUtils2.dpToPxFloat(20.0f, context3);
                                int saveCount = canvas.save();
                                canvas.translate(offsetX2, offsetY2 + footerVerticalOffset + child.getTranslationY());
                                try {
                                    curFooterDrawable.draw(canvas);
                                } finally {
                                    canvas.restoreToCount(saveCount);
                                }
                                canvas.drawRect(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY(),
                                        child.getRight() + child.getTranslationX(), child.getBottom() + child.getTranslationY(),
                                        (Paint) separatorPaint.getValue());
                            }
                        }
                    }
                }
        }
    }

    /**
     * Fills the strips between the parent's left and right edges and the child's edges over the
     * child's translated height, leaving the child's own area unpainted.
     */
    public void drawDividers(Canvas canvas, RecyclerView parent, View child) {
        canvas.drawRect(parent.getLeft() + parent.getTranslationX(), child.getTop() + child.getTranslationY(),
                child.getLeft() + child.getTranslationX(), child.getBottom() + child.getTranslationY(),
                (Paint) dividerPaint.getValue());
        canvas.drawRect(child.getRight() + child.getTranslationX(), child.getTop() + child.getTranslationY(),
                parent.getRight() + parent.getTranslationX(), child.getBottom() + child.getTranslationY(),
                (Paint) dividerPaint.getValue());
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 1:
                // In mode 1, backgroundPaint holds a Drawable; if it is null, nothing is drawn
                // over the rows.
                Drawable background = (Drawable) backgroundPaint.getValue();
                if (background == null) {
                    return;
                }
                Sequence<View> children = ViewGroupKt.getChildren(parent);
                // The article's content rows' holders.
                Sequence viewHolders = kotlin.sequences.SequencesKt.filter(
                        new TransformingSequence<>(children, parent::getChildViewHolder),
                        holder -> holder instanceof ItemViewHolder2
                );
                Iterator viewHoldersIterator = viewHolders.iterator();
                while (viewHoldersIterator.hasNext()) {
                    ItemViewHolder2 viewHolder = (ItemViewHolder2) viewHoldersIterator.next();
                    ContentItem3 contentItem = (ContentItem3) viewHolder.item;
                    // Only rows without showDivider get this overlay, so each content row ends
                    // either in the gap band or in this strip. Rows with a null item get neither.
                    if (contentItem != null && !contentItem.showDivider) {
                        View child = viewHolder.itemView;
                        int bottom = viewHolder.itemView.getBottom();
                        // The strip covers the child's last bottomOffset pixels, with translation
                        // rounded. For example, bottom 300, bottomOffset 8 and translationY 2.4
                        // give y from 294 to 302.
                        int startY = bottom - ((Number) bottomOffset.getValue()).intValue() + kotlin.math.MathKt.roundToInt(child.getTranslationY());
                        int endY = startY + ((Number) bottomOffset.getValue()).intValue();
                        int startX = child.getLeft() + kotlin.math.MathKt.roundToInt(child.getTranslationX());
                        int endX = child.getRight() + kotlin.math.MathKt.roundToInt(child.getTranslationX());
                        // Bounds are reset for each row because the one shared Drawable is drawn
                        // again and again.
                        background.setBounds(startX, startY, endX, endY);
                        background.draw(canvas);
                    }
                }
                break;
            default:
                // Modes other than 1 draw nothing over the children.
                super.onDrawOver(canvas, parent, state);
        }
    }

    /**
     * Centers the mode-0 marker Drawable in the cell, raised by the dpToPxFloat(6f) offset. For
     * example, cell left 100, width 60 and drawable width 20 give x 120. It uses getLeft and
     * getTop, so cell translation is ignored, unlike in drawRoundBackground.
     */
    public void drawTintedIcon(BaseViewHolder calendarDayHolder, Canvas canvas, int color) {
        Drawable separatorTemplate2 = (Drawable) separatorPaint.getValue();
        if (separatorTemplate2 == null) {
            return;
        }

        float offsetX = calendarDayHolder.itemView.getLeft()
                + (calendarDayHolder.itemView.getWidth() - separatorTemplate2.getBounds().width()) / 2.0f;
        float offsetY = calendarDayHolder.itemView.getTop()
                + (calendarDayHolder.itemView.getHeight() - separatorTemplate2.getBounds().height()) / 2.0f;


        Context context = calendarDayHolder.itemView.getContext();
        float verticalOffset = CommonUtils2.dpToPxFloat(6.0f, context);
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY - verticalOffset);
        try {
            Drawable tintedDrawable = separatorTemplate2;
            // setTint changes the shared Drawable, so each call sets its color before drawing, and
            // the last tint stays on it afterwards.
            tintedDrawable.setTint(color);
            tintedDrawable.draw(canvas);
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Draws a rounded rect the size of the cell, shifted up by the dpToPxFloat(5f) offset. getX
     * and getY include translation. For example, y 200, height 50 and offset 15 give top 185 and
     * bottom 235.
     */
    public void drawRoundBackground(BaseViewHolder calendarDayHolder, Canvas canvas, int color) {
        float offsetX = calendarDayHolder.itemView.getX();
        float offsetY = calendarDayHolder.itemView.getY();
        Context context = calendarDayHolder.itemView.getContext();
        float verticalOffset = CommonUtils2.dpToPxFloat(5.0f, context);
        float startX = calendarDayHolder.itemView.getX();
        float endX = startX + calendarDayHolder.itemView.getWidth();
        float startY = calendarDayHolder.itemView.getY() + calendarDayHolder.itemView.getHeight();
        Context context2 = calendarDayHolder.itemView.getContext();
        float verticalOffset2 = CommonUtils2.dpToPxFloat(5.0f, context2);
        float startX2 = offsetX;
        float endX2 = endX;
        float startY2 = offsetY - verticalOffset;
        float endY = startY - verticalOffset2;
        // In mode 0, dividerPaint supplies one number that is used for both corner radii.
        float horizontalRadius = ((Number) dividerPaint.getValue()).floatValue();
        float verticalRadius = ((Number) dividerPaint.getValue()).floatValue();
        Paint drawablePaint = (Paint) backgroundPaint.getValue();
        // The shared Paint gets its color on every call, so it always matches this cell's state.
        drawablePaint.setColor(color);

        canvas.drawRoundRect(startX2, startY2, endX2, endY, horizontalRadius, verticalRadius, drawablePaint);
    }

    /**
     * super sets outRect to zero. Only mode-1 content rows with showDivider then get a bottom
     * inset of footerHeight, which is the space onDraw fills with the band.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mode) {
            default:
                super.getItemOffsets(outRect, view, parent, state);
                return;
            case 1:
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
                if (!(viewHolder instanceof ItemViewHolder2)) {
                } else {
                    ContentItem3 item = (ContentItem3) ((ItemViewHolder2) viewHolder).item;
                    // Rows whose item is null or lacks showDivider keep zero offsets.
                    if (item == null || !item.showDivider) {
                    } else {
                        outRect.bottom = ((Number) footerHeight.getValue()).intValue();
                    }
                }
        }
    }
}
