/*
 * Runs one of three ad actions on the bridge's shared state, chosen by the action code given at
 * construction: 0 tears down the ad controller and the player delegate, 1 discards the current ad
 * break, and any other value skips the current ad. Teardown clears each field after destroying
 * what it holds, so a second teardown run finds nothing and does nothing. Discard and skip do
 * nothing when there is no controller or no manager.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.BaseManager;

public final class AdsTeardownTask implements Runnable {
   public final int action;
   public final AdsJsBridge bridge;

   public AdsTeardownTask(AdsJsBridge bridge, int action) {
      this.action = action;
      this.bridge = bridge;
   }

   @Override
   public final void run() {
      int action = this.action;
      AdsJsBridge bridge = this.bridge;
      switch(action) {
      case 0:
         AdsController controller = bridge.adsController;
         if(controller != null) {
            BaseManager manager = controller.adsManager;
            if(manager != null) {
               manager.destroy();
               controller.adsManager = null;
            }

            WebViewContainer container = controller.webViewContainer;
            if(container != null) {
               // The web view is detached only when the container holds one, and the container's
               // parent is cast to ViewGroup, so it must be one or this throws.
               WebView webView = (WebView)container.view;
               if(webView != null) {
                  ((ViewGroup)container.parent).removeView(webView);
               }
            }

            controller.reset();
            bridge.adsController = null;
         }

         ImaVideoAdPlayer player = bridge.adsDelegate;
         if(player != null) {
            player.destroy();
            bridge.adsDelegate = null;
         }
         break;
      case 1:
         AdsController discardController = bridge.adsController;
         if(discardController != null) {
            AdsManager discardManager = discardController.adsManager;
            if(discardManager != null) {
               discardManager.discardAdBreak();
            }
         }
         break;
      default:
         AdsController skipController = bridge.adsController;
         if(skipController != null) {
            AdsManager skipManager = skipController.adsManager;
            if(skipManager != null) {
               skipManager.skip();
            }
         }
      }

   }
}
