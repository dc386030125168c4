package unnamed;

import com.fenvetix.photo.photoedit.PhotoEditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 is the editor's back: the activity registers it as its back callback. The other kinds
 * (the log texts and the intent reads, which the activity's own lazies hold) stand in
 * DetachedPhotoEditLambda.
 */
public final class PhotoEditLambda implements Function0 {
   public final int kind;
   public final PhotoEditActivity activity;

   public PhotoEditLambda(PhotoEditActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      PhotoEditActivity activity = this.activity;
      switch (this.kind) {
         case 0:
            // Back handling collapses the tools first. The activity finishes only when they are
            // already collapsed.
            if (activity.toolsExpanded) {
               activity.setToolsExpanded(false);
            } else {
               activity.finish();
            }

            return Unit.INSTANCE;
      }
      // The other kinds stand in DetachedPhotoEditLambda.
      return Unit.INSTANCE;
   }
}
