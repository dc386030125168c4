/*
 * Fragment lifecycle callbacks tied to a host activity, with kind choosing what they do. With kind
 * 1, once a fragment's view exists, the inbox detail fragment gets the app background and its web
 * view follows the current night mode. With kind 0, the host activity finishes when a
 * ChecklistDialogFragment attaches. Other kinds do nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvetix.pregbaby.ui.checklist.ChecklistDialogActivity;
import com.fenvetix.pregbaby.ui.nav.inbox.InboxDetailActivity;
import com.fenvetix.pregnancytracker.R;
import com.localytics.androidx.InboxDetailSupportFragment;

public final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
   /**
    * Picks the branch in each callback. With kind 1 the host is cast to InboxDetailActivity for
    * every fragment, and with kind 0 to ChecklistDialogActivity.
    */
   public final int kind;
   public final BaseActivity host;

   public FragmentCallbacks(final BaseActivity host, final int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public void onFragmentViewCreated(FragmentManager fm, final Fragment f, View v, android.os.Bundle savedInstanceState) {
      switch(this.kind) {
         case 1:
            InboxDetailActivity activity = (InboxDetailActivity)this.host;
            if (f instanceof InboxDetailSupportFragment) {
               v.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBackground));
               WebView webView = InboxDetailActivity.findWebView((ViewGroup)v);
               if (webView != null) {
                  // Masking with 48 keeps the night-mode bits (UI_MODE_NIGHT_MASK), and 32 is
                  // UI_MODE_NIGHT_YES, so any other value counts as light.
                  int currentNightMode = activity.getResources().getConfiguration().uiMode & 48;
                  boolean isDarkMode = currentNightMode == 32;
                  // From API 33 the web view uses algorithmic darkening. Older versions use
                  // force-dark, limited to web-theme darkening where that feature exists.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                     if (androidx.webkit.WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                        webView.getSettings().setAlgorithmicDarkeningAllowed(isDarkMode);
                     }
                  } else if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                     if (isDarkMode) {
                        androidx.webkit.WebSettingsCompat.setForceDark(webView.getSettings(), androidx.webkit.WebSettingsCompat.FORCE_DARK_ON);
                        if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
                           androidx.webkit.WebSettingsCompat.setForceDarkStrategy(webView.getSettings(), androidx.webkit.WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
                        }
                     } else {
                        androidx.webkit.WebSettingsCompat.setForceDark(webView.getSettings(), androidx.webkit.WebSettingsCompat.FORCE_DARK_OFF);
                     }
                  }

                  // A transparent web view lets the themed background set on the fragment view
                  // show through.
                  webView.setBackgroundColor(0);
               }
            }
         default:
      }
   }

   @Override
   public void onFragmentAttached(FragmentManager fm, final Fragment f, android.content.Context context) {
      switch(this.kind) {
         case 0:
            if (f instanceof ChecklistDialogFragment) {
               ((ChecklistDialogActivity)this.host).finish();
            }
         default:
      }
   }
}
