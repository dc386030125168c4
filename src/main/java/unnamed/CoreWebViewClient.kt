package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.fenvetix.webview.CoreUidManager
import java.lang.ref.WeakReference
import java.net.URISyntaxException
import java.util.Locale

class CoreWebViewClient(val uidManager: CoreUidManager) : WebViewClient() {
  /**
   * Each use re-reads the reference and skips the call when the callback is gone.
   */
  var callbackRef: WeakReference<WebViewController>? = null
  /**
   * When true, own-site link taps start a new screen from the callback's createIntent instead of
   * reloading in this WebView.
   */
  var interceptEnabled = false
  var progressBar: ProgressBar? = null
  /**
   * Anchored, so it takes the bare domain or any dotted subdomain chain such as
   * a.b.parentsite.example, while parentsite.example.other fails.
   */
  private val ownHost = Regex("^(([a-zA-Z0-9\\-_]+\\.)*)?(parentsite\\.example)$")

  override fun onPageFinished(view: WebView?, url: String?) {
    val cb = callbackRef?.get()
    cb?.onPageLoaded()
    cb?.onPageTitleReceived(view?.title)
    view?.let { WebViewDebugHelper.attach(it) }
    super.onPageFinished(view, url)
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    view?.let { WebViewDebugHelper.attach(it) }
    progressBar?.visibility = View.VISIBLE

    // Hands the stored ids over to the scripts of own-site pages only
    val host = url?.let { Uri.parse(it).host }
    // Uri.parse gives a null host for relative or opaque URLs, and those also end here.
    if (host.isNullOrEmpty() || !ownHost.matches(host)) return
    val builder = StringBuilder()

    // Each id is appended only when non-empty; with all three empty the script stays empty and
    // nothing is evaluated.
    val previousUid = uidManager.previousUid.orEmpty()
    if (previousUid.isNotEmpty()) {
      builder.append("window.bc_globalmemberid='").append(previousUid).append("';")
    }

    val initialUid = uidManager.initialUid.orEmpty()
    if (initialUid.isNotEmpty()) {
      builder.append("window.ue_s2='").append(initialUid).append("';")
    }

    val uid = uidManager.uid.orEmpty()
    if (uid.isNotEmpty()) {
      // Unlike the two ids above, this one is wrapped in a raw template literal, so backslashes in
      // it reach the page unescaped.
      builder.append("window.core_univids_from_app=String.raw`").append(uid).append("`;")
    }

    val js = builder.toString()

    Logger.e("CoreUidManager", null) { js }

    if (js.isNotEmpty() && view != null) {
      view.evaluateJavascript(js, null)
    }
  }

  override fun shouldOverrideUrlLoading(
    view: WebView?,
    request: WebResourceRequest?,
  ): Boolean {
    // Returning false hands the load back to the WebView itself.
    view ?: return false
    request ?: return false

    if (request.isForMainFrame) {
      WebViewDebugHelper.attach(view)
    }

    val url = request.url.toString()

    if (url.startsWith("intent://")) {
      val context = view.context
      val intent = try {
        // A malformed intent URI yields null, and the method then returns false.
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
      } catch (e: URISyntaxException) {
        null
      }
      if (intent != null) {
        // Browsable category plus cleared component and selector make resolution go by action,
        // data and categories instead of an explicit target named by the page.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        view.stopLoading()

        val packageManager = context.packageManager
        var info = intent.resolveActivity(packageManager)
        if (info != null) {
          context.startActivity(intent)
          return true
        }
        // Try Fallback URL
        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
        if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
          view.loadUrl(fallbackUrl)
          return true
        }
        // No Fallback URL. Try Play Store.
        intent.getPackage() ?: return false
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
            "market://details?id=" + intent.getPackage()))
        info = marketIntent.resolveActivity(packageManager)
        if (info != null) {
          context.startActivity(marketIntent)
          return true
        }
      }
      return false
    }

    // These four cases claim the URL even when no app takes it, because startExternal swallows
    // ActivityNotFoundException.
    if (url.startsWith("market://")) {
      startExternal(view, Intent(
          Intent.ACTION_VIEW,
          Uri.parse(url)
      ))
      return true
    }

    if (url.startsWith("mailto:")) {
      startExternal(view, Intent(
          Intent.ACTION_SENDTO,
          Uri.parse(url)
      ))
      return true
    }

    if (url.startsWith("tel:")) {
      startExternal(view, Intent(
          Intent.ACTION_DIAL,
          Uri.parse(url)
      ))
      return true
    }

    // Matches only a URL that ends exactly in lowercase .pdf; file.PDF or file.pdf?x=1 fall
    // through to the later checks.
    if (url.endsWith(".pdf")) {
      startExternal(view, Intent(
          Intent.ACTION_VIEW,
          Uri.parse(url)
      ))
      return true
    }

    // Own sites over http(s) stay inside the app
    if (url.isNotEmpty() && Uri.parse(url).scheme?.lowercase(Locale.US) in arrayOf("http", "https")) {
      val baseHost = Uri.parse(url).host
      val isOwnHost = if (url.isNotEmpty() && baseHost != null && baseHost.isNotEmpty()) {
        ownHost.matches(baseHost)
      } else {
        false
      }
      if (isOwnHost) {
        // Both branches return true, so own-site links are never loaded by the WebView's default
        // path; with intercept on and the callback gone, the tap is dropped.
        return if (interceptEnabled) {
          val activity = callbackRef?.get()
          if (activity != null) {
            val intent = activity
              .createIntent(view.context, url)
              .apply { setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            view.context.startActivity(intent)
          }
          true
        } else {
          view.stopLoading()
          view.loadUrl(url)
          true
        }
      }
    }

    // Everything else is handed to another app
    val context = view.context
    // NEW_TASK lets the outside app start in its own task.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return if (intent.resolveActivity(context.packageManager) != null) {
      context.startActivity(intent)
      // The callback is told only after a launch actually happened.
      callbackRef?.get()?.onExternalLaunched()
      true
    } else {
      // No Activity found to handle intent
      false
    }
  }

  /** Starts an outside app for the link; with no app to take it, nothing happens. */
  private fun startExternal(view: WebView, intent: Intent) {
    try {
      view.context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
  }

}
