/*
 * Keeps a photo editor view and its brush undo/redo state together. Each recorded stroke is
 * appended to the state's added-views list after at most one redo entry has been popped.
 */
package unnamed;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Records brush strokes for undo/redo.
 */
public final class BrushUndoHandler implements PhotoEditorListener2 {

    public final PhotoEditorView photoEditorView;

    public final BrushState undoRedoState;

    public NotificationParams listener;

    public BrushUndoHandler(PhotoEditorView photoEditorView, BrushState undoRedoState) {
        this.photoEditorView = photoEditorView;
        this.undoRedoState = undoRedoState;
    }

    /**
     * Record a brush stroke; a new stroke drops the latest redo entry.
     */
    public void recordStroke(BrushStroke stroke) {
        BrushState undoRedo = this.undoRedoState;
        Stack redoStack = (Stack) undoRedo.redoViews;
        // Checking the size first keeps pop from throwing EmptyStackException when there is
        // nothing to redo.
        if (redoStack.size() > 0) {
            redoStack.pop();
        }
        ((ArrayList) undoRedo.addedViews).add(stroke);
        if (this.listener != null) {
            undoRedo.getAddedViewsCount();
        }
    }
}
