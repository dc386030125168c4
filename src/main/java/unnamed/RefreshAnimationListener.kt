/*
 * Handles animation end by branching on type, and casts the view differently in each branch, so
 * the type must match the view passed in. Type 0 either starts z and may reload a WebViewActivity,
 * or calls f(). Type 1 chains a new animation on t. Any other type only clears the view's
 * animation.
 */
package unnamed

import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView
import com.fenvetix.pregbaby.ui.webview.NestedScrollPregBabyWebView
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Animation listener shared by the swipe-to-refresh spinner (types 0 and 1)
 * and [ExpandableTextView] (any other type).
 */
class RefreshAnimationListener(val view: ViewGroup, val type: Int) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        when (type) {
            0 -> {
                val v = view as SwipeRefreshLayout
                // When c is set, z is restored to full alpha (255) and started; otherwise f()
                // runs.
                if (v.c) {
                    v.z.alpha = 255
                    v.z.start()
                    // This runs only when E is set and b is present; b is cast to WebViewActivity,
                    // so any other listener type throws ClassCastException.
                    if (v.E && v.b != null) {
                        val listener = v.b as WebViewActivity
                        (listener.binding.webView as NestedScrollPregBabyWebView).reload()
                        with(listener) {
                            // Ten seconds after the reload, the web view is shown and the loading
                            // view hidden. The job is tied to the activity lifecycle, so it is
                            // cancelled if the activity is destroyed first.
                            lifecycle.coroutineScope.launch {
                                delay(10000)
                                binding.webView.isVisible = true
                                binding.loadingView.isVisible = false
                            }
                        }
                    }
                    // Records t's current top position in n.
                    v.n = v.t.top
                } else {
                    v.f()
                }
            }
            1 -> {
                with(view as SwipeRefreshLayout) {
                    // Replaces B with a 150 ms RefreshLayoutAnimation of type 1, then clears t's
                    // listener and old animation before starting B on it.
                    B = RefreshLayoutAnimation(this, 1).apply {
                        duration = 150L
                    }
                    t.animationListener = null
                    t.clearAnimation()
                    t.startAnimation(B)
                }
            }
            else -> {
                with(view as ExpandableTextView) {
                    clearAnimation()
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
