/*
 * Sets an adapter's drop-down theme only when Objects.equals says it differs from the current one,
 * so equal or both-null themes leave the adapter untouched.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import androidx.annotation.NonNull;

import java.util.Objects;

public abstract class SpinnerUtils {
   public static void applyDropDownTheme(@NonNull ThemedSpinnerAdapter adapter, Resources.Theme theme) {
      Resources.Theme current = adapter.getDropDownViewTheme();
      if (!Objects.equals(current, theme)) {
         adapter.setDropDownViewTheme(theme);
      }

   }
}
