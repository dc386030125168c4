/*
 * Works out where a tab row's selection indicator is drawn. getTabRect turns one tab view into a
 * rectangle. When the layout's E flag is clear and the view is a TabItemView, that rectangle is
 * the tab's content, at least 24dp wide and centred on the view. Otherwise it is the whole view.
 * updateIndicatorBounds takes the rectangles of the tab being left and the tab being reached and
 * moves only the indicator's left and right edges between them, keeping its current top and
 * bottom.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import com.google.android.material.tabs.TabLayout
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject

/**
 * The bounds of a tab layout's selection indicator under a tab (at least 24dp wide, centred on
 * the tab's content). This helper was merged into AppUtils3.
 */
object TabIndicatorBounds {

    @JvmStatic
    fun getTabRect(tabLayout: TabLayout, view: View?): RectF {
        // A null view gives an all-zero rectangle, so a move from or to a missing tab uses edges
        // at 0.
        if (view == null) {
            return RectF()
        }
        if (!tabLayout.E && view is TabItemView) {
            val contentWidth = view.contentWidth
            val contentHeight = view.contentHeight
            val minimumWidth = Converter.dpToPx(24, view.context).toInt()
            // Narrow content is widened to the minimum. For example, a tab from 100 to 300 px with
            // 40 px of content and a 63 px minimum gives width 63 and halfWidth 31, so the edges
            // around centerX 200 are 169 and 231.
            val width = if (contentWidth < minimumWidth) minimumWidth else contentWidth
            val left = view.left
            val centerX = (view.right + left) / 2
            val top = view.top
            val centerY = (view.bottom + top) / 2
            val halfWidth = width / 2
            // The height is the content's, centred vertically on the view. Integer halving makes
            // an odd height one pixel shorter.
            val rectTop = centerY - contentHeight / 2
            val rectBottom = contentHeight / 2 + centerY
            return RectF(
                (centerX - halfWidth).toFloat(),
                rectTop.toFloat(),
                (halfWidth + centerX).toFloat(),
                rectBottom.toFloat()
            )
        }
        return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
    }

    /**
     * Both rectangles' edges are truncated to ints and passed with fraction to LerpUtils.lerp; the
     * indicator's vertical bounds stay as they are.
     */
    @JvmStatic
    fun updateIndicatorBounds(tabs: TabLayout, from: View?, to: View?, fraction: Float, indicator: Drawable) {
        val fromBounds = getTabRect(tabs, from)
        val toBounds = getTabRect(tabs, to)
        indicator.setBounds(
            LerpUtils.lerp(fraction, fromBounds.left.toInt(), toBounds.left.toInt()),
            indicator.bounds.top,
            LerpUtils.lerp(fraction, fromBounds.right.toInt(), toBounds.right.toInt()),
            indicator.bounds.bottom
        )
    }
}
