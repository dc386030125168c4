/*
 * Lazily supplies one of two resources from a Context. Kind 0 opens the raw your_baby_video_stages
 * resource as an InputStream. Any other kind returns the endpoint__fenvetix_community__prod
 * string.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

import kotlin.jvm.functions.Function0;

public final class ContextResourceProvider implements Function0 {

   public final int kind;

   public final Context context;

   public ContextResourceProvider(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Context context = this.context;
      String message;
      switch (kind) {
         case 0:
            message = "null cannot be cast to non-null type java.io.InputStream";
            InputStream stream = context.getResources().openRawResource(com.fenvetix.pregnancytracker.R.raw.your_baby_video_stages);
            // A null stream is never returned; it raises a NullPointerException carrying the
            // prepared cast message instead.
            if (stream != null) {
               return stream;
            }

            throw new NullPointerException(message);
         default:
            return context.getString(com.fenvetix.pregnancytracker.R.string.endpoint__fenvetix_community__prod);
      }
   }
}
