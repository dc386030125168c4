/*
 * Hands each deep link to a waiting callback, or stores it if none is waiting, and pads views by
 * the keyboard's height. AppsFlyerManager holds the shared state: onDeepLinking always clears
 * pendingDeepLink first, then fills it again or fires pendingCallback. The companion's helpers
 * each always throw, building their message by appending the arguments after the prefix.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.amazonaws.AmazonClientException
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import android.media.AudioProfile
import android.window.OnBackInvokedDispatcher
import java.util.ConcurrentModificationException

/**
 * One object serves two callbacks: window insets and AppsFlyer deep links. The variant only
 * affects inset handling. (R8 had also merged Firebase A/B testing's registrar factory in here;
 * that one is the library's own and stays with it.)
 */
class DeepLinkHandler2(val variant: Int) : OnApplyWindowInsetsListener, DeepLinkListener {

    /**
     * INSTANCE has variant 0, so it takes the else branch.
     */
    override fun onApplyWindowInsets(v: View, p: WindowInsetsCompat): WindowInsetsCompat {
        when (variant) {
            16 -> return InsetsHandler.apply(v, p)
            else -> {
                // Pad the bottom of the view by the keyboard height
                val i = p.getInsets(WindowInsetsCompat.Type.ime())
                // The bottom padding follows the keyboard. With an 800px keyboard it becomes 800,
                // and when the keyboard closes it returns to 0. Any earlier bottom padding is
                // replaced.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, i.bottom)
                // Returning CONSUMED stops the insets from being passed on to child views.
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDeepLinking(deepLinkResult: DeepLinkResult?) {
        Logger2.log(IT_TAG, null) { "DeepLink data: ${deepLinkResult?.deepLink}" }

        // This is cleared before the null check, so even a null result drops a link stored
        // earlier.
        AppsFlyerManager.pendingDeepLink = null

        // A null result fires nothing and leaves pendingCallback set.
        if (deepLinkResult == null) return

        // With no deep link this is null, and a null URL is still passed to the callback or
        // stored.
        val deepLinkValue = deepLinkResult.deepLink?.deepLinkValue

        val finalActionUrl = if (deepLinkValue == "exampleapp://stories") {
            val storyId = deepLinkResult.deepLink.getStringValue("story_id")
            val slideId = deepLinkResult.deepLink.getStringValue("slide_id")

            // Without a story id the slide id is dropped too, and the bare link is used.
            if (!storyId.isNullOrEmpty()) {
                Uri.parse(deepLinkValue).buildUpon().apply {
                    appendQueryParameter("story_id", storyId)
                    if (!slideId.isNullOrEmpty()) {
                        appendQueryParameter("slide_id", slideId)
                    }
                }.toString()
            } else {
                deepLinkValue
            }
        } else {
            deepLinkValue
        }

        val callback = AppsFlyerManager.pendingCallback

        if (callback != null) {
            Logger2.log(IT_TAG, null) { "fired pending deeplink $finalActionUrl" }
            // The callback is cleared before it is called, so each callback fires at most once.
            AppsFlyerManager.pendingCallback = null
            callback(finalActionUrl)
        } else {
            Logger2.log(IT_TAG, null) { "saved deeplink for later: $finalActionUrl" }
            // The link stays stored until the next onDeepLinking call replaces or clears it.
            AppsFlyerManager.pendingDeepLink = finalActionUrl
        }
    }

    companion object {
        private const val IT_TAG = "AppsFlyerManager"

        @JvmField
        val INSTANCE = DeepLinkHandler2(0)

        /**
         * This is an unchecked cast: null passes through, and a value of another type throws
         * ClassCastException.
         */
        @JvmStatic
        fun asAudioProfile(value: Any?): AudioProfile? = value as AudioProfile?

        @JvmStatic
        fun asOnBackInvokedDispatcher(value: Any?): OnBackInvokedDispatcher? = value as OnBackInvokedDispatcher?

        @JvmStatic
        fun throwUnsupported() {
            throw UnsupportedOperationException()
        }

        @JvmStatic
        fun throwIllegalArgument(character: Int, prefix: String) {
            // The int is appended as a character. With prefix "bad: " and 65, the message is "bad:
            // A".
            throw IllegalArgumentException(StringBuilder(prefix).append(character.toChar()).toString())
        }

        @JvmStatic
        fun throwFragmentAlreadyAttached(fragment: Fragment, prefix: String) {
            // The message is the prefix, then the fragment's toString, then the fixed suffix.
            throw IllegalStateException(
                StringBuilder(prefix).append(fragment.toString())
                    .append(" is already attached to a FragmentManager.").toString()
            )
        }

        @JvmStatic
        fun throwIllegalStateWithTwo(first: Any?, prefix: String, second: Any?) {
            // The prefix comes first in the message even though it is the second parameter.
            throw IllegalStateException(StringBuilder(prefix).append(first).append(second).toString())
        }

        @JvmStatic
        fun throwIllegalStateWithFour(first: Any?, prefix: String, second: Any?, third: Any?, fourth: Any?) {
            // The message is the prefix followed by the first through fourth arguments, in that
            // order.
            throw IllegalStateException(
                StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString()
            )
        }

        @JvmStatic
        fun throwIllegalStateWithThree(prefix: String, first: Any?, second: Any?, third: Any?) {
            throw IllegalStateException(StringBuilder(prefix).append(first).append(second).append(third).toString())
        }

        @JvmStatic
        fun throwAmazonClientException(prefix: String, detail: Any?, cause: Throwable?) {
            // A null detail is appended as the text "null".
            val message = StringBuilder(prefix).append(detail).toString()
            // The cause is kept on the thrown exception.
            throw AmazonClientException(message, cause)
        }

        @JvmStatic
        fun throwConcurrentModification() {
            throw ConcurrentModificationException()
        }

        @JvmStatic
        fun throwAssertionError() {
            throw AssertionError()
        }
    }
}
