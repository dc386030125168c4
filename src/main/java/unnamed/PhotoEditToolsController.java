/*
 * Holds the photo editor's tools in untyped fields whose real types depend on the constructor. The
 * SharedHelper constructor wires an editor view, an image view and a brush view to one shared
 * BrushState, two BrushUndoHandler instances and a NodeParser, and routes touches on the image
 * view through a gesture detector; the no-argument constructor fills the same fields with empty
 * maps and sets. addItemView casts the fields to the first layout, so it works only after the
 * SharedHelper constructor; otherwise the casts throw ClassCastException.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvetix.photo.photoedit.PhotoEditActivity;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;
import java.util.WeakHashMap;

public final class PhotoEditToolsController {

    public final Object photoEditorView;
    public boolean enabled;
    public final Object drawingState;
    public final Object imageView;
    public final Object brushView;
    public final Object brushTool;
    public final Object eraserTool;
    public Object lookupMap;
    public final Object stickerTool;

    /**
     * Every tool is built on the same BrushState object, so what one tool records there is seen by
     * the others.
     */
    public PhotoEditToolsController(final SharedHelper input) {
        photoEditorView = (PhotoEditorView)input.secondary;
        drawingState = new BrushState();
        imageView = (ImageView) input.tertiary;
        brushView = (BrushStroke) input.extra;
        brushTool = new BrushUndoHandler((PhotoEditorView)photoEditorView, (BrushState)this.drawingState);
        eraserTool = new NodeParser((PhotoEditorView)this.photoEditorView, (BrushState)this.drawingState);
        enabled = true;
        stickerTool = new BrushUndoHandler((PhotoEditorView)photoEditorView, (BrushState)this.drawingState);
        final PhotoEditActivity listener = (PhotoEditActivity)input.primary;
        ((BrushStroke) brushView).setBrushViewChangeListener((PhotoEditorListener2)brushTool);
        // The detector uses the activity as its context and reports taps to a listener that holds
        // the shared state.
        final GestureDetector detector = new GestureDetector(listener, new DetachedStoryTapListener((BrushState)this.drawingState, new MediaHelper(this, 4)));
        ((ImageView) imageView).setOnTouchListener(new TouchHandler2(1, this, detector));
        ((PhotoEditorView)photoEditorView).setClipSourceImage$photoeditor_release(false);
    }

    /**
     * Clears the current selection, adds the view centered in the editor view at wrap-content
     * size, records it as an added view and makes it the selected view.
     */
    public void addItemView(final ViewBinder2 viewBinder) {
        ((NodeParser)this.eraserTool).clearSelection();
        final BrushUndoHandler textTool = (BrushUndoHandler)this.stickerTool;
        final View itemView = (View) viewBinder.view;
        final RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textTool.photoEditorView.addView(itemView, rootParams);
        final BrushState undoRedoState = textTool.undoRedoState;
        ((ArrayList)undoRedoState.addedViews).add(itemView);
        // A new addition empties the redo stack, so views undone earlier can no longer be redone.
        if (((Stack)undoRedoState.redoViews).size() > 0) {
            ((Stack)undoRedoState.redoViews).clear();
        }
        if (textTool.onChangeListener != null) {
            undoRedoState.getAddedViewsCount();
        }
        ((BrushState)this.drawingState).currentSelectedView = itemView;
    }

    /**
     * Fills the fields with empty collections, a WeakHashMap for stickerTool; lookupMap is set
     * only here and stays null after the other constructor.
     */
    public PhotoEditToolsController() {
        photoEditorView = new HashMap();
        drawingState = new HashMap();
        imageView = new HashMap();
        brushView = new HashSet();
        brushTool = new HashSet();
        eraserTool = new HashSet();
        lookupMap = new HashMap();
        stickerTool = new WeakHashMap();
    }
}
