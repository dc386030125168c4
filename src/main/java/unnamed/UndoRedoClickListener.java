/*
 * Serves three photo editor buttons with one listener picked by actionType: 0 redoes, 1 undoes,
 * any other value collapses the expanded tools panel. Undo and redo work on the BrushUndoHandler
 * behind the editor controller, whose BrushState keeps added views in an addedViews list and
 * undone views in a redoViews stack. A BrushStroke at the top is stepped one path at a time
 * through its drawnPaths and redoPaths stacks; other views are detached or re-added whole.
 */
package unnamed;

import android.view.View;

import com.fenvetix.photo.photoedit.PhotoEditActivity;

import java.util.ArrayList;
import java.util.Stack;

public final class UndoRedoClickListener implements View.OnClickListener {
    public final int actionType;
    public final PhotoEditActivity activity;

    public UndoRedoClickListener(PhotoEditActivity photoEditActivity, int i) {
        this.actionType = i;
        this.activity = photoEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.actionType;
        final PhotoEditActivity photoEditActivity = this.activity;
        switch (i2) {
            case 0:
                PhotoEditToolsController photoEditToolsController = photoEditActivity.editorController;
                // With no editor controller yet, the click does nothing.
                if (photoEditToolsController != null) {
                    BrushUndoHandler brushUndoHandler = (BrushUndoHandler) photoEditToolsController.stickerTool;
                    BrushState state = brushUndoHandler.undoRedoState;
                    BrushState currentState = brushUndoHandler.undoRedoState;
                    Stack stack = (Stack) state.redoViews;
                    if (((Stack) state.redoViews).size() > 0) {
                        // Peeks without popping; for a BrushStroke nothing in this method removes
                        // it from the redo stack.
                        Object topObject = stack.get(((Stack) currentState.redoViews).size() - 1);
                        topObject.getClass();
                        View view2 = (View) topObject;
                        if (view2 instanceof BrushStroke) {
                            // Redo a single path inside the brush stroke
                            BrushStroke brushStroke = (BrushStroke) view2;
                            Stack stack2 = brushStroke.redoPaths;
                            if (!stack2.empty()) {
                                // Moves one path back from redoPaths to drawnPaths and redraws, so
                                // one click restores one path.
                                brushStroke.drawnPaths.push(stack2.pop());
                                brushStroke.invalidate();
                            }
                            PhotoEditorListener2 photoEditorListener2 = brushStroke.strokeListener;
                            // The stroke's listener is cast to BrushUndoHandler and given the
                            // stroke even when redoPaths was already empty.
                            if (photoEditorListener2 != null) {
                                ((BrushUndoHandler) photoEditorListener2).recordStroke(brushStroke);
                            }
                            if (stack2.empty()) {
                                ((Stack) currentState.redoViews).size();
                            }
                        } else {
                            Object objPop2 = stack.pop();
                            objPop2.getClass();
                            View view3 = (View) objPop2;
                            // The view goes back on screen and onto the undo list, so a later undo
                            // can take it off again.
                            brushUndoHandler.photoEditorView.addView(view2);
                            ((ArrayList) state.addedViews).add(view2);
                            // notifyStateChanged runs only for views tagged with a
                            // ViewRecycleCallback and only when a listener is set.
                            if ((view2.getTag() instanceof ViewRecycleCallback) && brushUndoHandler.listener != null) {
                                state.notifyStateChanged();
                            }
                            ((Stack) currentState.redoViews).size();
                        }
                    } else {
                        ((Stack) currentState.redoViews).size();
                    }
                }
                break;
            case 1:
                PhotoEditToolsController photoEditToolsController2 = photoEditActivity.editorController;
                if (photoEditToolsController2 != null) {
                    BrushUndoHandler brushUndoHandler2 = (BrushUndoHandler) photoEditToolsController2.stickerTool;
                    BrushState undoState = brushUndoHandler2.undoRedoState;
                    ArrayList arrayList = (ArrayList) undoState.addedViews;
                    if (arrayList.size() > 0) {
                        // Takes the newest added view; the list is used as a stack with its top at
                        // the end.
                        View view4 = (View) arrayList.get(arrayList.size() - 1);
                        if (view4 instanceof BrushStroke) {
                            // Undo a single path inside the brush stroke
                            BrushStroke brushStroke2 = (BrushStroke) view4;
                            Stack stack4 = brushStroke2.drawnPaths;
                            if (!stack4.empty()) {
                                // Moves one path from drawnPaths to redoPaths; undoing a stroke of
                                // three paths leaves two drawn and one ready for redo.
                                brushStroke2.redoPaths.push(stack4.pop());
                                brushStroke2.invalidate();
                            }
                            PhotoEditorListener2 photoEditorListener22 = brushStroke2.strokeListener;
                            if (photoEditorListener22 != null) {
                                BrushUndoHandler brushUndoHandler3 = (BrushUndoHandler) photoEditorListener22;
                                BrushState strokeState = brushUndoHandler3.undoRedoState;
                                ArrayList arrayList2 = (ArrayList) strokeState.addedViews;
                                if (arrayList2.size() > 0) {
                                    // Also moves the newest entry of the listener's own addedViews
                                    // onto its redo stack; a BrushStroke entry stays attached to
                                    // the editor view, only other views are removed from it.
                                    View view5 = (View) arrayList2.remove(arrayList2.size() - 1);
                                    if (!(view5 instanceof BrushStroke)) {
                                        brushUndoHandler3.photoEditorView.removeView(view5);
                                    }
                                    view5.getClass();
                                    ((Stack) strokeState.redoViews).push(view5);
                                }
                                if (brushUndoHandler3.listener != null) {
                                    strokeState.notifyStateChanged();
                                }
                            }
                            if (stack4.empty()) {
                                undoState.notifyStateChanged();
                            }
                            // Leaves the switch, skipping the view removal and the notify below.
                            break;
                        }
                        View view6 = (View) arrayList.remove(arrayList.size() - 1);
                        // Detaches the view and parks it on the redo stack so redo can re-add it.
                        brushUndoHandler2.photoEditorView.removeView(view4);
                        view4.getClass();
                        ((Stack) undoState.redoViews).push(view4);
                        if ((view4.getTag() instanceof ViewRecycleCallback) && brushUndoHandler2.listener != null) {
                            undoState.notifyStateChanged();
                        }
                    }
                    // Runs on every non-stroke undo, including an empty history, so observers
                    // refresh even when nothing was undone.
                    undoState.notifyStateChanged();
                }
                break;
            default:
                if (photoEditActivity.toolsExpanded) {
                    photoEditActivity.setToolsExpanded(false);
                }
                break;
        }
    }
}
