package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The photo editor's view state, shared by its brush, eraser, sticker and text tools: the views
 * added to the editor in order (the undo history), the views undone (the redo stack) and the
 * view currently selected for editing.
 */
public final class BrushState {

    /** Views added to the editor, oldest first; undo takes the last one. */
    public Object addedViews = new ArrayList<View>();

    /** Views taken off by undo, the latest on top; a new view clears it. */
    public Object redoViews = new Stack<View>();

    /** The view the user is editing (tapped or just added), or null. */
    public Object currentSelectedView;

    public BrushState() {
    }

    /** How many views the editor holds (what the editor's listener is told after each change). */
    public int getAddedViewsCount() {
        return ((ArrayList) addedViews).size();
    }

    /** The count of added views after a change, reported to the editor's listener. */
    public int notifyStateChanged() {
        return getAddedViewsCount();
    }
}
