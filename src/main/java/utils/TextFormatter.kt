package utils

import androidx.core.text.HtmlCompat

/** Texts from the remote config, which may carry simple HTML markup. */
object TextFormatter {

    @JvmStatic
    fun format(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
