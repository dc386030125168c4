package com.fenvetix.pregbaby.ui.nav.tools.feedingguide

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

/**
 * Base for the pages of the feeding and sleep guides. Links in a page's content open in the app's
 * web view, tracked under the guide's analytics section.
 */
abstract class BaseFeedingGuideFragment : BaseFragment() {

    @MenuRes
    private var menuRes = 0
    private var onMenuItemClick: ((MenuItem) -> Boolean)? = null

    /** The section key the guide's pages share in analytics, e.g. "feeding-guide". */
    protected abstract fun getAnalyticsSection(): String

    /** Opens [link] in the web view; the page view is reported under this guide's section. */
    protected fun openLink(context: Context, link: String) {
        context.startActivity(
            WebViewActivity.createWebViewIntent(context, link, pageName = getAnalyticsSection())
        )
    }

    /**
     * Shows [menu] in the action bar while this page is shown. [onItemClick] returns true for the
     * items it handled.
     */
    protected fun setupMenu(@MenuRes menu: Int, onItemClick: (MenuItem) -> Boolean) {
        menuRes = menu
        onMenuItemClick = onItemClick
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (menuRes != 0) inflater.inflate(menuRes, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return onMenuItemClick?.invoke(item) == true || super.onOptionsItemSelected(item)
    }

    /** Opens the system share sheet with [text], titled and subjected with [subject]. */
    protected fun shareText(@StringRes subject: Int, text: String) {
        val context = context ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, context.getString(subject))
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(intent, context.getString(subject)))
    }

    /** Shows a dialog with [title] and [message] and one button that closes it. */
    protected fun showDialog(@StringRes title: Int, message: String) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
