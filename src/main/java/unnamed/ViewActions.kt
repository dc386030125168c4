package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import com.fenvetix.pregnancytracker.R
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Optional
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * (The roles no file in the build uses, the copies of library internals among them: the Firebase
 * app id preferences, a pager's next page, the OMID view rect, a socket's packets, the Optional body
 * converter, Gson's tree reader, a recycler child's removal, and the memory screen's overlay
 * toggle, stand unchanged in DetachedViewActions.)
 * Behaviour depends on `type` and `target`. Each method casts `target` to the class it needs, so
 * calling a method that does not match how the instance was built throws ClassCastException.
 */
class ViewActions : InsetsListener {
    // Selects which behaviour the shared methods use
    val type: Int
    /**
     * Untyped on purpose: it holds preferences, an IntArray, a view, an activity or a delegate,
     * depending on the constructor.
     */
    var target: Any? = null

    /**
     * Type 16 gets a two-element buffer that buildViewRectJson fills with screen x and y. Other
     * types leave `target` null.
     */
    constructor(type: Int) {
        this.type = type
        if (type == 16) {
            target = IntArray(2)
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * A null target does nothing.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * A non-editor target defers to whatever holds focus in its window. An editor, or a view in
     * edit mode, takes focus itself.
     */
    fun showKeyboard() {
        val target = this.target as View?
        if (target != null) {
            var view: View?
            if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
                view = target.rootView.findFocus()
            } else {
                target.requestFocus()
                view = target
            }
            if (view == null) {
                // With nothing focused, the window's content view is used.
                view = target.rootView.findViewById(android.R.id.content)
            }
            // Without window focus nothing is posted.
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewTask(view, 3))
            }
        }
    }

    /**
     * `top` replaces only the app bar's top padding. `bottom` becomes the panel's bottom margin.
     */
    override fun applyInsets(top: Int, bottom: Int) {
        val memoryDetailsActivity = target as MemoryDetailsActivity
        run {
            memoryDetailsActivity.binding.appBar.setPadding(
                memoryDetailsActivity.binding.appBar.getPaddingLeft(),
                top,
                memoryDetailsActivity.binding.appBar.getPaddingRight(),
                memoryDetailsActivity.binding.appBar.getPaddingBottom()
            )
            AppHelpers3.setViewMargins(
                memoryDetailsActivity.binding.footer,
                0, 0, 0, bottom, 7)
        }
    }
}
