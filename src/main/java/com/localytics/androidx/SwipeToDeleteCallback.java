/*
 * Adds swipe-to-delete to a RecyclerView. attachToRecyclerView wraps a new instance in an
 * ItemTouchHelper, and onSwiped forwards the swiped row's adapter position to the
 * SwipeToDeleteListener. As the row moves, onChildDraw paints a colored strip and an icon beside
 * it. The same icon and background drawables serve every row, so their bounds are set again on
 * each draw while the row is offset.
 */
package com.localytics.androidx;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ItemTouchCallback;
import unnamed.ItemTouchHelper;

@SuppressWarnings("WeakerAccess")
public class SwipeToDeleteCallback extends ItemTouchCallback
{
    //region VARIABLES
    private final SwipeToDeleteListener listener;
    private final Drawable icon;
    /**
     * Built once from the color int passed to the constructor and reused for every row.
     */
    private final ColorDrawable background;
    //endregion

    //region CONSTRUCTOR
    public SwipeToDeleteCallback(SwipeToDeleteListener listener,
                                 Drawable icon,
                                 int background) {
        super(0, 12);

        this.listener = listener;
        this.icon = icon;
        this.background = new ColorDrawable(background);
    }
    //endregion

    //region METHODS
    public static void attachToRecyclerView(RecyclerView recyclerView,
                                            SwipeToDeleteListener swipeToDeleteListener,
                                            Drawable icon,
                                            int background) {
        // Each call builds its own helper and callback, so one call is needed per RecyclerView.
        ItemTouchHelper softSwipeHelper = new ItemTouchHelper(new SwipeToDeleteCallback(
            swipeToDeleteListener, icon, background)
        );

        softSwipeHelper.attachToRecyclerView(recyclerView);
    }
    //endregion

    //region LIFECYCLE
    /**
     * Dragging of items is not supported.
     *
     * @param recyclerView   The recycler view holding the items
     * @param viewHolder     The dragged {@link RecyclerView.ViewHolder}
     * @param viewHolderTwo  The target {@link RecyclerView.ViewHolder}
     *
     * @return               Always false.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder viewHolderTwo) {
        return false;
    }

    /**
     * Propagates the dismissal of the swiped item's position to the listener.
     *
     * @param viewHolder  The swiped {@link RecyclerView.ViewHolder}
     * @param direction   Swipe to dismiss direction.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position is passed on as is; the listener decides what to remove and how to
        // notify the view.
        int position = viewHolder.getAdapterPosition();
        listener.onDismiss(position);
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas,
                            @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder,
                            float dx,
                            float dy,
                            int actionState,
                            boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        // Centres the icon vertically. With a row 100 px high and a 40 px icon, iconMargin is 30,
        // so the icon spans top+30 to top+70, and the same 30 px gap is used horizontally from the
        // swiped edge.
        int iconMargin = (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconTop = itemView.getTop() + (itemView.getHeight() - icon.getIntrinsicHeight()) / 2;
        int iconBottom = iconTop + icon.getIntrinsicHeight();

        if (dx > 0) { // Swiping to the right
            int iconLeft = itemView.getLeft() + iconMargin;
            int iconRight = itemView.getLeft() + iconMargin + icon.getIntrinsicWidth();
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            // The strip runs from the row's left edge to 20 px past the swipe offset, so left 0
            // and dx 150 give a strip from 0 to 170.
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dx) + 20, itemView.getBottom());
        } else if (dx < 0) { // Swiping to the left
            // On a left swipe the icon sits at the right edge: with right at 1080, a 40 px icon
            // and a 30 px margin, it spans 1010 to 1050.
            int iconLeft = itemView.getRight() - iconMargin - icon.getIntrinsicWidth();
            int iconRight = itemView.getRight() - iconMargin;
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

            // dx is negative here, so right 1080 and dx -150 give a strip from 910 to 1080.
            background.setBounds(itemView.getRight() + ((int) dx) - 20, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        } else { // view is unSwiped
            // With no offset the strip collapses to an empty rectangle and paints nothing.
            background.setBounds(0, 0, 0, 0);
        }

        // The background is drawn first so that the icon is painted on top of it.
        background.draw(canvas);
        icon.draw(canvas);
    }

    //endregion

    //region INTERFACE

    public interface SwipeToDeleteListener {
        void onDismiss(int position);
    }

    //endregion
}
