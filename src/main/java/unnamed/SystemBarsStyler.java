/*
 * Applies edge-to-edge styling to an activity's status and navigation bars. Each SystemBarStyle's
 * dark-mode detector is run against the decor view's resources, and both results go to an
 * implementation chosen by Android version. apply$default first swaps in default styles selected
 * by a bit mask, then delegates.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import kotlin.jvm.functions.Function1;

public abstract class SystemBarsStyler {
   /**
    * White at alpha 230 for light mode, and grey 27,27,27 at alpha 128, about half opaque, for
    * dark mode.
    */
   public static final int LIGHT_SCRIM_COLOR = Color.argb(230, 255, 255, 255);
   public static final int DARK_SCRIM_COLOR = Color.argb(128, 27, 27, 27);

   public static final void applyBarStyles(ResultData activity, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle) {
      View decorView = activity.getWindow().getDecorView();
      Function1 statusDarkDetector = statusBarStyle.detectDarkMode;
      Resources resources = decorView.getResources();
      boolean isStatusDark = (Boolean)statusDarkDetector.invoke(resources);
      Function1 navDarkDetector = navigationBarStyle.detectDarkMode;
      Resources navResources = decorView.getResources();
      boolean isNavDark = (Boolean)navDarkDetector.invoke(navResources);
      // Android 10 (API 29) and above use EdgeToEdgeApi29; older versions use EdgeToEdgeLegacy.
      EdgeToEdgeImpl impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new EdgeToEdgeApi29() : new EdgeToEdgeLegacy();
      Window window = activity.getWindow();
      impl.setUp(statusBarStyle, navigationBarStyle, window, decorView, isStatusDark, isNavDark);
   }

   // Bits of mask select which styles fall back to the defaults
   public static void apply$default(ResultData activity, SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, int mask) {
      DarkModeCheck detector = DarkModeCheck.DEFAULT;
      if ((mask & 1) != 0) {
         statusBarStyle = new SystemBarStyle(0, 0, 0, detector);
      }

      if ((mask & 2) != 0) {
         // A mask of 3 replaces both styles: the status bar gets all-zero colours and the
         // navigation bar gets the two scrims.
         navigationBarStyle = new SystemBarStyle(LIGHT_SCRIM_COLOR, DARK_SCRIM_COLOR, 0, detector);
      }

      applyBarStyles(activity, statusBarStyle, navigationBarStyle);
   }
}
