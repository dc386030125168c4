package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

/**
 * The screen that hosts a [BaseWebView], as its clients call it back: the page's title, a file
 * chooser for an image upload, the intent that opens a link of the app's own site, and the page
 * loaded or handed to another app.
 */
interface WebViewController {

    fun onPageTitleReceived(title: String?)

    fun showFileChooser(filePathCallback: ValueCallback<Array<Uri>>?)

    fun createIntent(context: Context, url: String?): Intent

    /** The page finished loading. */
    fun onPageLoaded() {}

    /** A link was handed to another app. */
    fun onExternalLaunched() {}
}
