/*
 * Decorates a RecyclerView in one of two modes fixed at construction. In mode 0 each bound card's
 * LinkedItemList drives both passes: getItemOffsets counts its ListContainer entries to indent the
 * row, and onDrawOver finds its last OrderedListItem and last ListContainer to draw a numbered
 * label or an icon in that indent. In the other mode, offsets come from the base class and
 * onDrawOver draws a coloured circle on qualifying calendar days. The five Lazy fields get
 * different providers per mode, so each holds a different type of value depending on mode, and
 * nothing is resolved until layout or drawing first reads it.
 */
package unnamed;

import kotlin.Lazy;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.TransformingSequence;

// Mode 0 indents list rows and draws their number or bullet markers; mode 1 draws event dots under calendar days.
public final class DateHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * In mode 0, extra pixels added to a label's measured width; in the calendar mode, the dot
     * colour for every day except an unselected current date.
     */
    public final Lazy badgePadding;
    /**
     * In mode 0, indent pixels per nesting level, also used as the icon's horizontal shift; in the
     * calendar mode, the Paint used for every dot.
     */
    public final Lazy indentPerLevel;
    /**
     * In mode 0, the icon's y offset for rows with no baseline that are at least as tall as the
     * icon; in the calendar mode, the dot colour for an unselected current date.
     */
    public final Lazy minIconOffset;
    /**
     * Both overridden methods treat only 0 as the list mode; any other value takes the calendar
     * branch.
     */
    public final int mode;
    /**
     * In mode 0, a possibly null Drawable for unordered markers; in the calendar mode, a number
     * giving the dot's distance above the item's bottom.
     */
    public final Lazy iconDrawable;
    /**
     * In mode 0, the TextPaint for numbered labels; in the calendar mode, a number used as the dot
     * radius.
     */
    public final Lazy textPaint;

    /**
     * Mode 1 gets the calendar providers and every other value the list providers, while both
     * methods below treat only 0 as the list mode, so callers pass 0 or 1 for the providers and
     * the drawing code to match.
     */
    public DateHeaderDecoration(Context context, int mode) {
        this.mode = mode;
        // Throws NullPointerException for a null context before any provider captures it.
        context.getClass();
        switch (mode) {
            case 1:
                this.indentPerLevel = LazyKt.lazy(new DefaultValueProvider(26));
                this.badgePadding = LazyKt.lazy(new ContextValueProvider(context, 17));
                this.minIconOffset = LazyKt.lazy(new ContextValueProvider(context, 18));
                this.textPaint = LazyKt.lazy(new ContextValueProvider(context, 19));
                this.iconDrawable = LazyKt.lazy(new ContextValueProvider(context, 20));
                break;
            default:
                this.indentPerLevel = LazyKt.lazy(new ContextValueProvider(context, 4));
                this.badgePadding = LazyKt.lazy(new ContextValueProvider(context, 5));
                this.minIconOffset = LazyKt.lazy(new ContextValueProvider(context, 6));
                this.textPaint = LazyKt.lazy(new ContextValueProvider(context, 7));
                this.iconDrawable = LazyKt.lazy(new ContextValueProvider(context, 8));
                break;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only mode 0 adds offsets; a row whose holder is not a BaseViewHolder, or has no item, no
        // items list or no LinkedItemList, leaves outRect untouched.
        switch (this.mode) {
            case 0:
                outRect.getClass();
                view.getClass();
                state.getClass();
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                if (holder instanceof BaseViewHolder) {
                    ListItem5 listItem = ((BaseViewHolder) holder).item;
                    if (listItem == null) {
                        return;
                    }
                    List list = listItem.getItems();
                    if (list != null) {
                        // Linear search for the first LinkedItemList; element ends as null when no
                        // element matches.
                        Iterator iterator = list.iterator();
                        Object element;
                        while (true) {
                            if (!iterator.hasNext()) {
                                element = null;
                                break;
                            }
                            element = iterator.next();
                            if (((CardRowElement) element) instanceof LinkedItemList) {
                                break;
                            }
                        }
                        LinkedItemList linkedItemList = null;
                        if (element instanceof LinkedItemList) {
                            linkedItemList = (LinkedItemList) element;
                        }
                        if (linkedItemList == null) {
                            return;
                        }
                        // The nesting level is the number of ListContainer entries (the article's lists) in the
                        // list. An empty list gives level 0.
                        Iterable iterable = (Iterable) CollectionsKt.toList(linkedItemList.getItems());
                        boolean isCollection = iterable instanceof Collection;
                        int intValue = 0;
                        int hierarchyLevel;
                        if (isCollection && ((Collection) iterable).isEmpty()) {
                            hierarchyLevel = 0;
                        } else {
                            hierarchyLevel = 0;
                            Iterator levelIterator = iterable.iterator();
                            while (levelIterator.hasNext()) {
                                // Each ListContainer bumps the count; a count that wraps negative
                                // means int overflow, which throws rather than yielding a bogus
                                // level.
                                if (levelIterator.next() instanceof ListContainer && (hierarchyLevel = hierarchyLevel + 1) < 0) {
                                    kotlin.collections.CollectionsKt.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                        // Example: 24 pixels per level and 2 ListContainers give an indent of 48;
                        // a negative product leaves intValue at its default 0.
                        int indent = ((Number) this.indentPerLevel.getValue()).intValue() * hierarchyLevel;
                        if (indent >= 0) {
                            intValue = indent;
                        }
                        // Layout direction 1 is right-to-left, so the indent goes on the right
                        // edge there and on the left otherwise.
                        if (view.getLayoutDirection() == 1) {
                            outRect.right = intValue;
                        } else {
                            outRect.left = intValue;
                        }
                    }
                }
                return;
            default:
                // The calendar mode adds no offsets of its own.
                super.getItemOffsets(outRect, view, parent, state);
                break;
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int mode = this.mode;
        Lazy badgePadding = this.badgePadding;
        Lazy minIconOffset = this.minIconOffset;
        Lazy indentPerLevel = this.indentPerLevel;
        Lazy textPaint = this.textPaint;
        Lazy iconDrawable = this.iconDrawable;
        // Null checks on the framework arguments, which throw before anything is drawn.
        canvas.getClass();
        parent.getClass();
        state.getClass();
        switch (mode) {
            case 0: {
                // Maps every attached child to its view holder and keeps only BaseViewHolder
                // instances, so rows of other holder types never get a marker.
                kotlin.sequences.Sequence cardHolders = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(androidx.core.view.ViewGroupKt.getChildren(parent), new ReceiverDispatchFunction(1, parent, RecyclerView.class, "getChildViewHolder", "getChildViewHolder(Landroid/view/View;)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", 0, 23)), holder -> holder instanceof BaseViewHolder);
                Iterator cardIterator = cardHolders.iterator();
                while (cardIterator.hasNext()) {
                    Object next = cardIterator.next();
                    BaseViewHolder baseViewHolder = (BaseViewHolder) next;
                    // Each continue below leaves the current row without a marker and moves on to
                    // the next child.
                    ListItem5 listItem = baseViewHolder.item;
                    if (listItem == null) {
                        continue;
                    }
                    List list = listItem.getItems();
                    if (list == null) {
                        continue;
                    }
                    Iterator it = list.iterator();
                    Object element;
                    while (true) {
                        if (!it.hasNext()) {
                            element = null;
                            break;
                        }
                        element = it.next();
                        if (((CardRowElement) element) instanceof LinkedItemList) {
                            break;
                        }
                    }
                    LinkedItemList linkedItemList = null;
                    if (element instanceof LinkedItemList) {
                        linkedItemList = (LinkedItemList) element;
                    }
                    if (linkedItemList == null) {
                        continue;
                    }
                    LinkedList linkedList = linkedItemList.getItems();
                    // The search runs backwards, so the last OrderedListItem (list item) in the list decides
                    // the marker.
                    List markerCandidates = CollectionsKt.toList(linkedList);
                    // Starting the iterator at size makes hasPrevious and previous walk from the
                    // last element back to the first.
                    ListIterator listIterator = markerCandidates.listIterator(markerCandidates.size());
                    Object markerElement;
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            markerElement = null;
                            break;
                        }
                        markerElement = listIterator.previous();
                        if (markerElement instanceof OrderedListItem) {
                            break;
                        }
                    }
                    OrderedListItem marker = null;
                    if (markerElement instanceof OrderedListItem) {
                        marker = (OrderedListItem) markerElement;
                    }
                    // A row whose last list item has showMarker false draws nothing, even inside
                    // an ordered list.
                    if (marker == null || !marker.showMarker) {
                        continue;
                    }
                    // The last ListContainer (the innermost list) decides whether a numbered label or the icon
                    // is drawn.
                    List levelCandidates = CollectionsKt.toList(linkedList);
                    ListIterator levelIterator = levelCandidates.listIterator(levelCandidates.size());
                    Object levelElement;
                    while (true) {
                        if (!levelIterator.hasPrevious()) {
                            levelElement = null;
                            break;
                        }
                        levelElement = levelIterator.previous();
                        if (levelElement instanceof ListContainer) {
                            break;
                        }
                    }
                    ListContainer level = null;
                    if (levelElement instanceof ListContainer) {
                        level = (ListContainer) levelElement;
                    }
                    // With no ListContainer at all, or an unordered one, control falls through to
                    // the icon branch.
                    if (level != null && level.isOrderedList) {
                        int number = marker.order;
                        View view = baseViewHolder.itemView;
                        view.getClass();
                        // Example: order 3 gives the label "3.".
                        String label = number + ".";
                        Object value = textPaint.getValue();
                        value.getClass();
                        TextPaint paint = (TextPaint) value;
                        // The label ends badgePadding pixels before the content start: with view x
                        // 0, start padding 80, text width 14 and padding 6, textX is 80 - 20 = 60.
                        float labelWidth = paint.measureText(label) + ((Number) badgePadding.getValue()).intValue();
                        float textX = (view.getX() + view.getPaddingStart()) - labelWidth;
                        int baseline = MediaUiHelpers.getViewBaseline(view);
                        float textY;
                        // A negative baseline means the view reports none; the text then sits the
                        // font's top distance below the view top, or on the view's bottom edge
                        // when the view is shorter than the font's top-to-bottom height.
                        if (baseline < 0) {
                            int viewHeight = view.getHeight();
                            float fontHeight = Math.abs(paint.getFontMetrics().top) + paint.getFontMetrics().bottom;
                            Number intrinsicHeight;
                            if (viewHeight < fontHeight) {
                                intrinsicHeight = Integer.valueOf(viewHeight);
                            } else {
                                intrinsicHeight = Float.valueOf(Math.abs(paint.getFontMetrics().top));
                            }
                            textY = view.getY() + intrinsicHeight.intValue();
                        } else {
                            textY = view.getY() + baseline;
                        }
                        // The TextPaint is shared by all rows, so its alpha is set from each row's
                        // own alpha before drawing; alpha 0.5 gives (int) 127.5 = 127.
                        paint.setAlpha((int) (view.getAlpha() * 255.0f));
                        Unit unit = Unit.INSTANCE;
                        canvas.drawText(label, textX, textY, paint);
                        continue;
                    }
                    View itemView = baseViewHolder.itemView;
                    itemView.getClass();
                    // A null drawable from the provider means unordered rows draw no icon.
                    Drawable drawable = (Drawable) iconDrawable.getValue();
                    if (drawable == null) {
                        continue;
                    }
                    // The icon starts one indentPerLevel width before the content start, however
                    // deep the nesting is.
                    float x = itemView.getX() + itemView.getPaddingStart() - ((Number) indentPerLevel.getValue()).intValue();
                    int baseline = MediaUiHelpers.getViewBaseline(itemView);
                    int offsetY;
                    // Heights come from the drawable's current bounds. With a baseline, the icon's
                    // bottom sits on it; without one, a view shorter than the icon centres it,
                    // which yields a negative offset (height 20 and icon 30 give (20 - 30) / 2 =
                    // -5), and a taller view uses the fixed minIconOffset.
                    if (baseline < 0) {
                        if (itemView.getHeight() < drawable.getBounds().height()) {
                            offsetY = (itemView.getHeight() - drawable.getBounds().height()) / 2;
                        } else {
                            offsetY = ((Number) minIconOffset.getValue()).intValue();
                        }
                    } else {
                        offsetY = baseline - drawable.getBounds().height();
                    }
                    float y = itemView.getY() + offsetY;
                    // Saving and then restoring in finally keeps the translation from carrying
                    // over to later rows' drawing, even if draw throws.
                    int save = canvas.save();
                    canvas.translate(x, y);
                    try {
                        // The icon fades with its row, just as the text label does.
                        drawable.setAlpha((int) (255.0f * itemView.getAlpha()));
                        drawable.draw(canvas);
                    } finally {
                        canvas.restoreToCount(save);
                    }
                }
                return;
            }
            default: {
                // The base pass runs first, so the dots are drawn on top of it.
                super.onDrawOver(canvas, parent, state);
                // Keeps only ItemViewHolder children; each item is cast to CalendarDayItem, so
                // this mode requires those items.
                kotlin.sequences.Sequence dayHolders = kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(androidx.core.view.ViewGroupKt.getChildren(parent), child -> parent.getChildViewHolder(child)), holder -> holder instanceof ItemViewHolder);
                Iterator dayIterator = dayHolders.iterator();
                while (dayIterator.hasNext()) {
                    Object next = dayIterator.next();
                    ItemViewHolder itemViewHolder = (ItemViewHolder) next;
                    CalendarDayItem calendarDayItem = (CalendarDayItem) itemViewHolder.item;
                    if (calendarDayItem == null) continue;
                    CalendarDay calendarDay = calendarDayItem.getCalendarDay();
                    // Only days owned by this month that have events get a dot.
                    if (calendarDay.getDayOwner() == DayOwner.ThisMonth && calendarDay.getHasEvents()) {
                        float left = itemViewHolder.itemView.getLeft();
                        // Example: left 100, width 40, bottom 200 and an offset of 6 put the dot's
                        // centre at (120, 194).
                        float centerX = (((float) itemViewHolder.itemView.getWidth()) / 2.0f) + left;
                        float bottom = ((float) itemViewHolder.itemView.getBottom()) - ((Number) iconDrawable.getValue()).floatValue();
                        float radius = ((Number) textPaint.getValue()).floatValue();
                        Paint paint = (Paint) indentPerLevel.getValue();
                        int color;
                        // An unselected current date gets its own colour; a selected current date
                        // and every other day use the other colour.
                        if (calendarDay.isCurrentDate() && !calendarDay.isSelected()) {
                            color = ((Number) minIconOffset.getValue()).intValue();
                        } else {
                            color = ((Number) badgePadding.getValue()).intValue();
                        }
                        // The Paint is shared across days, so its colour is set afresh before each
                        // circle.
                        paint.setColor(color);
                        Unit unit = Unit.INSTANCE;
                        canvas.drawCircle(centerX, bottom, radius, paint);
                    }
                }
                return;
            }
        }
    }
}
