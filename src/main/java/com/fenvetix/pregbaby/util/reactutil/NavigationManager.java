/*
 * Native module that lets JavaScript open screens. It can start a React Native activity for a
 * named module, open a web view, or trigger back navigation on whichever activity is current.
 */
package com.fenvetix.pregbaby.util.reactutil;

import android.app.Activity;
import android.content.Intent;

import com.fenvetix.pregbaby.ui.nav.drawer.ReactNativeActivity;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NavigationManager extends ReactContextBaseJavaModule {
  private ReactApplicationContext context;

  public NavigationManager(ReactApplicationContext reactContext) {
    super(reactContext);
    this.context = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript reaches this module under this exact name.
    return "NavigationManager";
  }

  @ReactMethod
  public void startActivity(String moduleName, boolean renderNavigation) {
    Activity activity = getCurrentActivity();
    // If there is no current activity, the call silently does nothing.
    if (context != null && activity != null) {
      Intent i = new Intent(context, ReactNativeActivity.class);
      // The module name is handed to ReactNativeActivity through the MODULE_NAME extra.
      i.putExtra("MODULE_NAME", moduleName);
      activity.startActivity(i);
    }
  }

  @ReactMethod
  public void stopActivity() {
    Activity activity = getCurrentActivity();
    if (activity != null) {
      // React methods are not called on the main thread, so onBackPressed is posted to the UI
      // thread.
      activity.runOnUiThread(activity::onBackPressed);
    }
  }

  @ReactMethod
  public void openWebView(String url, String title) {
    Activity activity = getCurrentActivity();
    if (activity != null) {
      activity.startActivity(WebViewActivity.getLaunchIntent(activity, url, title));
    }
  }
}
