/*
 * Customizes WebView chrome callbacks in four ways: fullscreen custom views go to an optional
 * VideoInterface listener, load progress drives an optional ProgressBar, popup windows open into a
 * fresh WebView, and image file chooser requests go to a WebViewController held weakly. The three
 * public fields are set from outside and each may be null. When one is null, the matching callback
 * does nothing or answers the chooser with null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

import kotlin.text.StringsKt;

public final class CustomWebChromeClient extends WebChromeClient {

  public VideoInterface customViewListener;
  public ProgressBar progressBar;
  public WeakReference fileChooserRef;

  @Override
  public final Bitmap getDefaultVideoPoster() {
    // A new 10x10 ARGB bitmap is made on every call and returned as the poster.
    Bitmap defaultPoster = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    defaultPoster.getClass();
    return defaultPoster;
  }

  @Override
  public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    if (view == null) {
      return false;
    }

    // A null message, or a payload that is not a WebViewTransport, returns false, so no popup
    // window is created.
    Object obj = resultMsg == null ? null : resultMsg.obj;
    WebView.WebViewTransport transport = obj instanceof WebView.WebViewTransport ? (WebView.WebViewTransport) obj : null;
    if (transport == null) {
      return false;
    }

    WebView newWebView = new WebView(view.getContext());
    transport.setWebView(newWebView);
    // Sending the message hands the new WebView back to the requester, and returning true tells
    // WebView the window request was handled.
    resultMsg.sendToTarget();
    return true;
  }

  @Override
  public final void onHideCustomView() {
    super.onHideCustomView();
    VideoInterface videoInterface = customViewListener;
    if (videoInterface != null) {
      videoInterface.onHideCustomView();
    }
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);

    ProgressBar progressBar = this.progressBar;
    if (progressBar == null) {
      return;
    }

    progressBar.setProgress(newProgress);
    // The bar stays visible only while progress is under 100 and it is already visible, and a
    // hidden bar is never shown again here. For example, 40 with a visible bar keeps it VISIBLE,
    // and 100 always sets GONE.
    boolean keepVisible = newProgress < 100 && progressBar.getVisibility() == ProgressBar.VISIBLE;
    progressBar.setVisibility(keepVisible ? ProgressBar.VISIBLE : ProgressBar.GONE);
  }

  @Override
  public final void onShowCustomView(View view, CustomViewCallback callback) {
    if (view == null || callback == null) {
      return;
    }

    VideoInterface videoInterface = customViewListener;
    if (videoInterface != null) {
      videoInterface.onShowCustomView(view, callback);
    }
  }

  @Override
  public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
    if (webView == null || filePathCallback == null) {
      return true;
    }

    // The controller is held through a WeakReference and may have been collected; then the chooser
    // is answered with null, which cancels the request.
    WebViewController webViewCls = fileChooserRef != null ? (WebViewController) fileChooserRef.get() : null;
    if (webViewCls == null) {
      filePathCallback.onReceiveValue(null);
      return true;
    }

    // Only the first accept type is checked, case-sensitively, for an image/ prefix. So
    // {"image/png","video/mp4"} opens the chooser, while {"video/mp4","image/png"} answers null.
    boolean isImage = false;
    if (fileChooserParams != null) {
      String[] acceptTypes = fileChooserParams.getAcceptTypes();
      if (acceptTypes != null) {
        String type = acceptTypes.length == 0 ? null : acceptTypes[0];
        if (type != null) {
          isImage = StringsKt.startsWith(type, "image/", false);
        }
      }
    }

    if (isImage) {
      webViewCls.showFileChooser(filePathCallback);
    } else {
      filePathCallback.onReceiveValue(null);
    }

    return true;
  }
}
