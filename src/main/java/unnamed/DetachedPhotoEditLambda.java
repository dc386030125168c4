/*
 * Produces one value per call of invoke, chosen by kind: two branches build log texts from values
 * the activity holds, four read intent extras directly, and three defer to static readers on
 * PhotoEditActivity. Nothing is cached, so each call reads the intent or value anew.
 */
package unnamed;

import android.content.Intent;

import com.fenvetix.photo.photoedit.PhotoEditActivity;

import kotlin.jvm.functions.Function0;

/**
 * Kinds of PhotoEditLambda that no file constructs (1 and 9: log texts; 2-8: the intent reads that
 * PhotoEditActivity's lazies hold themselves), kept apart so that they may stay out of the build.
 * Intent extras yield null, or false for the flag, when there is no intent.
 */
public final class DetachedPhotoEditLambda implements Function0 {
   /**
    * Branch selector for invoke; any value outside 1 to 8 takes the default branch.
    */
   public final int kind;
   /**
    * Must be non-null, since each branch dereferences it.
    */
   public final PhotoEditActivity activity;

   public DetachedPhotoEditLambda(PhotoEditActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      PhotoEditActivity activity = this.activity;
      switch (this.kind) {
         case 1: {
            int flags = PhotoEditActivity.noFlags;
            // The cast requires storageDir to hold a String; any other type throws
            // ClassCastException here.
            String value = (String) activity.storageDir.getValue();
            return StringHelpers.concat("createExternalImage: dst=", value);
         }
         case 2:
            return PhotoEditActivity.readSourceUri(activity);
         case 3: {
            int flags = PhotoEditActivity.noFlags;
            Intent intent = activity.getIntent();
            // getStringExtra also gives null when the intent lacks the key, so callers cannot tell
            // that case from a missing intent.
            return intent != null ? intent.getStringExtra("EXTRA.dst_internal") : null;
         }
         case 4: {
            int flags = PhotoEditActivity.noFlags;
            Intent intent = activity.getIntent();
            return intent != null ? intent.getStringExtra("EXTRA.dst_external") : null;
         }
         case 5: {
            int flags = PhotoEditActivity.noFlags;
            Intent intent = activity.getIntent();
            return intent != null ? intent.getStringExtra("EXTRA.page_title") : null;
         }
         case 6: {
            int flags = PhotoEditActivity.noFlags;
            Intent intent = activity.getIntent();
            return intent != null ? intent.getBooleanExtra("EXTRA.image_from_gallery", false) : false;
         }
         case 7:
            return PhotoEditActivity.readAdditionalExtras(activity);
         case 8:
            return PhotoEditActivity.readFlowFromIntent(activity);
         // Reached by kind 9 and by every kind not listed above, such as 0.
         default: {
            int flags = PhotoEditActivity.noFlags;
            String value = (String) activity.saveName.getValue();
            return StringHelpers.concat("createInternalImage: dst=", value);
         }
      }
   }
}
