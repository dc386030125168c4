package com.fenvetix.pregbaby.ui.nav.home.dailyinsights

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.nav.home.BannerAdFragment
import com.fenvetix.pregbaby.ui.nav.home.NativeAdFragment
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import unnamed.DailyInsight

/**
 * The detail screen of one daily insight, opened from the home feed's insight cards and the
 * home-screen widget with the insight under "EXTRA.daily_insight". A banner or a native ad shows
 * under it; going back hides both ad slots before the shared-element return transition runs.
 */
class DailyInsightDetailActivity : BaseActivity() {

    lateinit var binding: ActivityDailyInsightDetailBinding

    var bannerAdFragment: BannerAdFragment? = null
    var nativeAdFragment: NativeAdFragment? = null

    /** The insight this screen shows; null when the intent carries none. */
    val dailyInsight: DailyInsight? by lazy { getDailyInsightFromIntent() }

    private fun getDailyInsightFromIntent(): DailyInsight? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("EXTRA.daily_insight", DailyInsight::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra("EXTRA.daily_insight")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDailyInsightDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bannerAdFragment = supportFragmentManager.findFragmentById(R.id.bannerAdContainer) as? BannerAdFragment
        nativeAdFragment = supportFragmentManager.findFragmentById(R.id.nativeAdContainer) as? NativeAdFragment
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideAdContainers()
                finishAfterTransition()
            }
        })
    }

    /** Hides both ad slots, so no ad is left over the insight during the return transition. */
    fun hideAdContainers() {
        binding.bannerAdContainer.isGone = true
        binding.nativeAdContainer.isGone = true
    }

    /** Opens a link from the insight's text in the in-app browser. */
    fun openUrl(context: Context, url: String) {
        startActivity(WebViewActivity.createWebViewIntent(context, url))
    }

    companion object {
        /** The class's stability flags as its callers read them (no flags set). */
        const val DEFAULT_FLAGS = 0
    }
}
