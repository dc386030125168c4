/*
 * Moves an MRAID banner between its place in the layout and a full-screen dialog. expand leaves a
 * placeholder View in the banner's slot and stores it and the Dialog as tags on the banner. It
 * then moves the banner into the dialog with a close button and resizes its web view to the expand
 * size. collapse reads those tags to put the banner back, dismiss the dialog and resize the web
 * view to its default position, or hides and destroys the ad in the default state.
 */
package unnamed

import android.app.Dialog
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.fenvetix.pregnancytracker.R

object NimbusExpander {

    /**
     * Any exception on the non-default path destroys the ad; a state other than default or
     * expanded only resizes the web view.
     */
    @JvmStatic
    fun collapse(ad: MraidController) {
        val state = ad.mraidHost().State
        val bannerView = ad.adView
        // In the default state there is nothing to restore: the page is told the ad is hidden, the
        // script result is ignored, and the ad is destroyed even when no web view exists.
        if (state == "default") {
            val webView = bannerView.findViewById<WebView>(R.id.nimbus_web_view)
            if (webView != null) {
                val builder = StringBuilder()
                appendState("hidden", builder)
                appendStateChange("hidden", builder)
                webView.evaluateJavascript(builder.toString(), null)
            }
            ad.destroy()
        } else {
            try {
                if (ad.mraidHost().State == "expanded") {
                    // When expanded, the banner sits in the dialog's content, and it must be
                    // detached because a view can have only one parent before it is added back.
                    val container = bannerView.parent as? ViewGroup
                    container?.removeView(bannerView)
                    val closeButton = bannerView.findViewById<View?>(R.id.nimbus_close)
                    closeButton?.let { bannerView.removeView(closeButton) }
                    // Put the banner back where the placeholder kept its spot
                    val placeholder = bannerView.getTag(R.id.placeholder) as? View
                    if (placeholder != null) {
                        // This is the same params object the banner had before expand, since
                        // expand handed it to the placeholder.
                        bannerView.layoutParams = placeholder.layoutParams
                        val placeholderParent = placeholder.parent as ViewGroup
                        // The index is read before the placeholder is removed, so the banner lands
                        // in its exact slot; e.g. a placeholder at 2 leaves the banner at 2.
                        val placeholderIndex = placeholderParent.indexOfChild(placeholder)
                        placeholderParent.removeView(placeholder)
                        placeholderParent.addView(bannerView, placeholderIndex)
                    }
                    (bannerView.getTag(R.id.expand_container) as? Dialog)?.dismiss()
                    // Clearing the tag leaves a later collapse no dialog to dismiss.
                    bannerView.setTag(R.id.expand_container, null)
                }
                val webView = bannerView.findViewById<WebView>(R.id.nimbus_web_view)
                if (webView != null) {
                    // The listener is attached before the size change so it sees the layout pass
                    // the new params trigger, with sizes taken from the host's default position in
                    // pixels.
                    webView.addOnLayoutChangeListener(CollapseLayoutListener(webView, ad))
                    val metrics = webView.resources.displayMetrics
                    val layoutParams = webView.layoutParams
                    layoutParams.width = metrics.toPx(ad.mraidHost().DefaultPosition.W)
                    layoutParams.height = metrics.toPx(ad.mraidHost().DefaultPosition.H)
                    webView.layoutParams = layoutParams
                }
            } catch (throwable: Throwable) {
                ad.destroy()
            }
        }
    }

    /**
     * Any exception is logged and reported to the page as an error expanding the ad; the expanded
     * size comes from the host's expand properties in pixels.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun expand(ad: MraidController) {
        val host = ad.mraidHost()
        val bannerView = ad.adView
        try {
            val metrics = bannerView.resources.displayMetrics
            val expandedWidth = metrics.toPx(host.ExpandProperties.W)
            val expandedHeight = metrics.toPx(host.ExpandProperties.H)

            // Leave a placeholder so the banner can return to its original spot
            val container = bannerView.parent as ViewGroup
            // The placeholder shares the banner's params and is inserted at the banner's index,
            // which pushes the banner up by one. E.g. with the banner at 2, the placeholder goes
            // to 2 and the banner to 3, so removing the banner leaves the placeholder at 2.
            val placeholder = View(bannerView.context)
            val params = bannerView.layoutParams
            placeholder.layoutParams = params
            container.addView(placeholder, container.indexOfChild(bannerView))

            bannerView.setTag(R.id.placeholder, placeholder)
            container.removeView(bannerView)

            // Not cancelable, so back presses and outside touches leave the dialog open.
            val dialog = Dialog(bannerView.context, R.style.NimbusContainer)
            dialog.setCancelable(false)
            dialog.window?.let { window ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    window.attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                // Content draws behind the system bars, which are hidden and return only briefly
                // on a swipe; light status bars give dark status icons.
                WindowCompat.setDecorFitsSystemWindows(window, false)

                ViewCompat.getWindowInsetsController(window.decorView)?.let { windowInsetsCompat ->
                    windowInsetsCompat.isAppearanceLightStatusBars = true
                    windowInsetsCompat.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    windowInsetsCompat.hide(WindowInsetsCompat.Type.systemBars())
                }
            }
            // The banner fills the dialog.
            dialog.setContentView(bannerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            bannerView.setTag(R.id.expand_container, dialog)

            val closeButton = ImageButton(bannerView.context)
            // The same 8 dp, in pixels, serves as both the outer margin and the inner padding.
            val padding = bannerView.dpToPx(8)
            // collapse looks up this id to remove the button.
            closeButton.id = R.id.nimbus_close
            closeButton.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END).apply {
                    setMargins(padding, padding, padding, padding)
                }
            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            closeButton.contentDescription = closeButton.context.getString(R.string.nimbus_dismiss)
            closeButton.setPadding(padding, padding, padding, padding)
            // The close button destroys the ad rather than calling collapse.
            closeButton.setOnClickListener {
                ad.destroy()
            }
            // Added after the existing children, so it draws above them at the end edge.
            bannerView.addView(closeButton)

            // Any scaling on the banner is reset so the expanded view shows at full size.
            bannerView.scaleX = 1f
            bannerView.scaleY = 1f

            val webView = bannerView.findViewById<WebView>(R.id.nimbus_web_view)
            webView?.let { view ->
                val layoutChangeListener = ExpandLayoutListener(host, view)
                view.addOnLayoutChangeListener(layoutChangeListener)
                val layoutParams = view.layoutParams
                layoutParams.width = expandedWidth
                layoutParams.height = expandedHeight
                view.layoutParams = layoutParams
            }
            // Shown only once content, close button and sizes are in place.
            dialog.show()
        } catch (throwable: Throwable) {
            logMessage(throwable.message)
            bannerView.findViewById<WebView?>(R.id.nimbus_web_view)?.let {
                val builder = StringBuilder()
                appendError("error expanding ad", builder)
                it.evaluateJavascript(builder.toString(), null)
            }
        }
    }
}
