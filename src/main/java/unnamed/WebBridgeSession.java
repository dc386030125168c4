/*
 * Holds the state of a bridge between a WebView and its owner: a handler, a name, an always-empty
 * prefix, and pending-call and callback collections that start empty.
 */
package unnamed;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;

public final class WebBridgeSession {
   public final ArrayList pendingCalls = new ArrayList();
   public final HashMap callbacks = new HashMap();
   public final WebBridgeOwner owner;
   public final WebView webView;
   public final PageType handler;
   public final String name;
   public final String prefix;

   public WebBridgeSession(WebBridgeOwner owner, WebView webView, String name, PageType handler) {
      this.owner = owner;
      this.webView = webView;
      this.handler = handler;
      this.name = name;
      this.prefix = "";
   }
}
