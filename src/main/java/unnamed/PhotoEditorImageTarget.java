/*
 * Image-load target sized 200 by 200 that adds a loaded bitmap to the photo editor as a new
 * touch-enabled image item. The bitmap goes through the activity's editorController; if that
 * controller is null, the bitmap is dropped. Clearing the load does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvetix.photo.photoedit.PhotoEditActivity;
import com.fenvetix.pregnancytracker.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class PhotoEditorImageTarget extends SizedImageTarget {

   public final PhotoEditActivity activity;

   public PhotoEditorImageTarget(PhotoEditActivity activity) {
      super(200, 200);
      this.activity = activity;
   }

   @Override
   public final void onResourceReady(Object obj, ImageTransition transition) {
      Bitmap bitmap = (Bitmap) obj;
      PhotoEditToolsController pEC = this.activity.editorController;
      if (pEC != null) {
         // The bundle ties together the editor view, its image view, the state map and the drawing
         // state, and later serves as the new item's touch listener.
         ViewBundle viewBundle = new ViewBundle((PhotoEditorView) pEC.photoEditorView, (ImageView) pEC.imageView, true, (NotificationParams) pEC.stateMap, (BrushState) pEC.drawingState);
         BrushState brushState = (BrushState) pEC.drawingState;
         BrushUndoHandler undoHandler = (BrushUndoHandler) pEC.stickerTool;
         // These getClass calls throw NullPointerException early if the drawing state or the
         // editor's context is null.
         brushState.getClass();
         Context context = ((PhotoEditorView) pEC.photoEditorView).getContext();
         context.getClass();
         ViewRecycleCallback type = ViewRecycleCallback.IMAGE;
         PhotoEditorItem item = new PhotoEditorItem(context, R.layout.view_photo_editor_image, type, undoHandler, 1);
         // The object returned by binding the item to the editor view is kept in the bundle's
         // boundItem field.
         viewBundle.boundItem = item.bind((PhotoEditorView) pEC.photoEditorView, brushState);
         ((View) item.rootView).setOnTouchListener(viewBundle);
         ImageView imageView = (ImageView) item.imageView;
         // The bitmap is set only when the inflated item has an image view; the item is added to
         // the controller in either case.
         if (imageView != null) {
            imageView.setImageBitmap(bitmap);
         }

         pEC.addItemView(item);
      }

   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }
}
