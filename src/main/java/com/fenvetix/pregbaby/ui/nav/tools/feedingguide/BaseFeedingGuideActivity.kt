package com.fenvetix.pregbaby.ui.nav.tools.feedingguide

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.common.BaseActivity

/**
 * Base for the feeding and sleep guide screens that show one layout under the action bar. Each
 * screen names its layout and the analytics section its page views are reported under.
 */
abstract class BaseFeedingGuideActivity : BaseActivity() {

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    /** The section key the guide's screens share in analytics, e.g. "feeding-guide". */
    protected abstract fun getAnalyticsSection(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
    }

    override fun onScreenView() {
        super.onScreenView()
        reportPageView()
    }

    /**
     * Reports the screen's page name (its [TrackPageView] value) under the guide's section. Runs
     * once per resume, when the base class logs the screen view.
     */
    protected open fun reportPageView() {
        val pageName = javaClass.getAnnotation(TrackPageView::class.java)?.value
        if (!pageName.isNullOrEmpty()) {
            Analytics.trackPageView(pageName, getAnalyticsSection())
        }
    }
}
