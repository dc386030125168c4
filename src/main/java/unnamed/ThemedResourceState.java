/*
 * Bundles a color state list with the configuration and the hash of the theme it belongs to.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemedResourceState {
   public final ColorStateList colors;
   public final Configuration configuration;
   public final int themeHash;

   public ThemedResourceState(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
      this.colors = colors;
      this.configuration = configuration;
      int hash;
      // A null theme is stored as hash 0, which cannot be told apart from a theme whose hashCode
      // is 0.
      if (theme == null) {
         hash = 0;
      } else {
         hash = theme.hashCode();
      }

      this.themeHash = hash;
   }
}
