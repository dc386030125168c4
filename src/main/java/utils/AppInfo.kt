package utils

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import com.fenvetix.pregnancytracker.R

/** Texts about the app that its tools show beside their content. */
object AppInfo {

    /**
     * The app's medical disclaimer, as the articles show it: the disclaimer text, linked to the
     * disclaimer page, put into the disclaimer template. Shown in a TextView with a link movement
     * method, the link opens the page.
     */
    @JvmStatic
    fun getDisclaimerText(context: Context): CharSequence {
        val disclaimer = SpannableStringBuilder(context.getString(R.string.native_article__disclaimer__text))
        val url = context.getString(R.string.native_article__disclaimer__url)
        if (url.isNotEmpty()) {
            disclaimer.setSpan(URLSpan(url), 0, disclaimer.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return TextUtils.expandTemplate(context.getString(R.string.native_article__disclaimer__template), disclaimer)
    }
}
