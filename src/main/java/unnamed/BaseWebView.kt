/*
 * Configures a WebView subclass once, in its constructor. It turns on JavaScript, wide viewport
 * and DOM storage, sets dark rendering from the system night mode, installs its own page and
 * chrome clients, and registers three JavaScript bridges. Subclasses supply the two internal
 * domains, the referral value and attachUidListener, which every load method calls before loading.
 * loadUrl adds an extra header only when the target host matches an internal domain. The setters
 * write to the two clients created in init.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.fenvetix.webview.CoreUidManager
import java.lang.ref.WeakReference

abstract class BaseWebView(
    context: Context,
    attrs: AttributeSet?,
) : WebView(context, attrs, 0) {

    private val coreUidManager = CoreUidManager()

    private val coreWebViewClient: CoreWebViewClient
    private val coreWebChromeClient: CustomWebChromeClient

    init {
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.domStorageEnabled = true

        // Enable dark mode.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // From Android 13 the platform setting is switched on or off to match night mode. Older
        // versions use the compat force-dark API only when that feature is supported and night
        // mode is on; otherwise the setting is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.isAlgorithmicDarkeningAllowed = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        } else {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) && nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(
                        settings,
                        WebSettingsCompat.FORCE_DARK_ON,
                    )
                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    // Only pages that provide their own dark theme are darkened, and no
                    // algorithmic inversion is applied.
                    WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
                }
            }
        }

        // The clients are kept in fields so the setters below can reach them. The page client gets
        // the same coreUidManager that is exposed to page scripts below.
        coreWebViewClient = CoreWebViewClient(coreUidManager)
        coreWebChromeClient = CustomWebChromeClient()

        webViewClient = coreWebViewClient
        webChromeClient = coreWebChromeClient

        // Set up Snowplow JS bridge.
        addJavascriptInterface(WebInterfaceV1(context), "SnowplowWebInterface")
        addJavascriptInterface(
            WebInterfaceV2(context),
            "SnowplowWebInterfaceV2",
        )

        // Set up core-uid bridge.
        addJavascriptInterface(
            coreUidManager,
            "core_uid_listener",
        )

        // Focus in touch mode lets the page take keyboard input, for example in text fields.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Each load path calls the subclass's attachUidListener first, passing the uid manager
        // that page scripts also see.
        attachUidListener(coreUidManager)
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?,
    ) {
        attachUidListener(coreUidManager)
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        attachUidListener(coreUidManager)

        // Here we figure out if we should send along the referral id or not. We don't want to send
        // the referral id to third-party websites.
        val additionalHttpHeaders = mutableMapOf<String, String>()
        val internalDomains = listOf(
            baseDomain,
            baseCommunityDomain
        )

        if (url.isNotEmpty() && internalDomains.isNotEmpty()) {
            val urlAuthority = Uri.parse(url).authority
            if (!urlAuthority.isNullOrEmpty()) {
                // Check to see if the two domains have the same host name.
                for (domain in internalDomains) {
                    if (domain.isEmpty()) {
                        continue
                    }
                    val currentDomain =
                        if (domain.startsWith("http")) domain else ("https://" + domain)
                    val domainAuthority =
                        Uri.parse(currentDomain.replace("www.", "")).authority
                    if (!domainAuthority.isNullOrEmpty()
                        && (urlAuthority == domainAuthority
                                || urlAuthority.contains(domainAuthority)
                                || domainAuthority.contains(urlAuthority)
                                )
                    ) {
                        additionalHttpHeaders["fenvetix-mobile-app"] =
                            "{\'omnitureReferralId\':\'" + referralValue + "\'}"
                        break
                    }
                }
            }
        }

        // Do the load
        if (additionalHttpHeaders.isEmpty()) {
            super.loadUrl(url)
        } else {
            super.loadUrl(
                url,
                additionalHttpHeaders
            )
        }
    }

    abstract fun attachUidListener(coreUidManager: CoreUidManager)

    fun setLinksUseNewActivity(linksUseNewActivity: Boolean) {
        coreWebViewClient.interceptEnabled = linksUseNewActivity
    }

    fun setProgressBar(progressBar: ProgressBar) {
        coreWebChromeClient.progressBar = progressBar
        coreWebViewClient.progressBar = progressBar
    }

    abstract val baseDomain: String

    abstract val baseCommunityDomain: String

    fun setVideoInterface(listener: VideoInterface) {
        coreWebChromeClient.customViewListener = listener
    }

    /**
     * Both clients hold the controller through weak references, so they do not keep it alive once
     * it is released elsewhere.
     */
    fun setWebViewController(controller: WebViewController) {
        coreWebViewClient.callbackRef = WeakReference(controller)
        coreWebChromeClient.fileChooserRef = WeakReference(controller)
    }

    abstract val referralValue: String
}
