/*
 * Static helpers that build platform MediaSession and WindowInsets.Builder objects, either from
 * scratch or from given extras or insets.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.WindowInsets;

public abstract class PlatformObjectFactory {
   public static MediaSession createMediaSession(Context context, String tag) {
      // Passes null extras explicitly to the three-argument constructor.
      return new MediaSession(context, tag, (Bundle)null);
   }

   public static MediaSession createMediaSessionWithExtras(Context context, String tag, Bundle extras) {
      return new MediaSession(context, tag, extras);
   }

   public static WindowInsets.Builder newWindowInsetsBuilder() {
      return new WindowInsets.Builder();
   }

   /**
    * Starts the builder from the values of an existing WindowInsets.
    */
   public static WindowInsets.Builder copyWindowInsetsBuilder(WindowInsets insets) {
      return new WindowInsets.Builder(insets);
   }
}
