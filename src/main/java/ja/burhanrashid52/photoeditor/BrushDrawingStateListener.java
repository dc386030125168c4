/*
 * Connects drawing-view callbacks to the editor's view stack and an optional listener. Adding a
 * stroke empties the redo list and appends the stroke to the added list. Removing moves the newest
 * added view onto the redo list. Every listener call passes ViewType.BRUSH_DRAWING, and add and
 * remove also pass the added count after the change.
 */
package ja.burhanrashid52.photoeditor;

import android.view.View;

import androidx.annotation.Nullable;

public class BrushDrawingStateListener implements DrawingStateListener {
    private final PhotoEditorView photoEditorView;
    private final ViewStack viewStack;
    @Nullable
    private OnPhotoEditorListener editorListener;

    BrushDrawingStateListener(PhotoEditorView photoEditorView, ViewStack viewStack) {
        this.photoEditorView = photoEditorView;
        this.viewStack = viewStack;
    }

    @Override
    public void onStartDrawing() {
        if (editorListener != null) {
            editorListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onStopDrawing() {
        if (editorListener != null) {
            editorListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onViewAdd(DrawingView drawingView) {
        // A new stroke makes earlier undone views unreachable, so the redo list is emptied before
        // the add.
        if (viewStack.getRedoViewsCount() > 0) {
            viewStack.clearRedoViews();
        }
        viewStack.addAddedView(drawingView);
        if (editorListener != null) {
            editorListener.onAddViewListener(ViewType.BRUSH_DRAWING, viewStack.getAddedViewsCount());
        }
    }

    @Override
    public void onViewRemoved(DrawingView drawingView) {
         // With nothing added, nothing moves, but the listener is still called with a count of 0.
         if (viewStack.getAddedViewsCount() > 0) {
            // This takes the newest added view, not necessarily the argument. For example, with 3
            // views added, index 2 is taken and the listener then gets 2.
            View previousView = viewStack.removeAddedView(viewStack.getAddedViewsCount() - 1);
            if (!(previousView instanceof DrawingView)) {
                photoEditorView.removeView(previousView);
            }
            viewStack.pushRedoView(previousView);
        }
        if (editorListener != null) {
            editorListener.onRemoveViewListener(ViewType.BRUSH_DRAWING, viewStack.getAddedViewsCount());
        }
    }

    public void setOnPhotoEditorListener(@Nullable OnPhotoEditorListener onPhotoEditorListener) {
        editorListener = onPhotoEditorListener;
    }
}
