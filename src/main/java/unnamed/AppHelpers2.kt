/*
 * Shared helpers for the app's screens and background code. Subclasses implement the abstract
 * event and error handlers. The companion holds static tools: an ad-slot toggle, themed snackbar
 * factories, a check that says why a view may not be seen, and a set of log methods. It also
 * enqueues a unique loyalty sync job, throws the serialization missing-field error, restamps a
 * record's sync status and names a theme. Each log method takes the shared logLock, then calls
 * formatMessage, which calls getStackTraceText to turn an optional throwable into indented text
 * after the message.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.loyalty.LoyaltySyncWorker
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import java.io.File
import java.net.UnknownHostException
import java.util.LinkedHashMap
import java.util.Spliterators
import java.util.stream.Stream
import java.util.stream.StreamSupport
import kotlin.Pair

abstract class AppHelpers2 {
    abstract fun handleEvent(event: Any?)
    abstract fun handleError(error: Throwable)
    /**
     * Both fragment hooks default to an empty body, so a subclass overrides only the ones it
     * needs.
     */
    open fun onFragmentAttached(manager: androidx.fragment.app.FragmentManager, fragment: Fragment) {}
    open fun onFragmentViewCreated(manager: androidx.fragment.app.FragmentManager, fragment: Fragment, view: View) {}
    companion object {
        /**
         * Puts newAdView into adLayout when there is one, and hides the whole slot when there is
         * none. The image view ends up GONE on both paths.
         */
        fun showAdView(
            context: Context,
            newAdView: AdManagerAdView?,
            adLayout: FrameLayout,
            imageView: ImageView,
            shimmerLayout: LinearLayout,
            ad: AdItem
        ) {
            // Clearing first means the frame never holds more than the one ad view added below,
            // even across repeated calls with new ads.
            adLayout.removeAllViews()
            if (newAdView != null) {
                adLayout.addView(newAdView)
                adLayout.visibility = View.VISIBLE
                shimmerLayout.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                // The impression is recorded only after the ad view has been added and its
                // container made visible.
                newAdView.recordManualImpression()
            } else {
                // A null ad leaves the cleared frame, the shimmer and the image all GONE, so the
                // slot takes no layout space.
                imageView.visibility = View.GONE
                adLayout.visibility = View.GONE
                shimmerLayout.visibility = View.GONE
            }
        }
        /**
         * Resolves the text from the view's resources and always uses the info style. A caller
         * that needs the error style with a resource id must resolve the string itself.
         */
        fun makeSnackbar(view: View, textResId: Int, duration: Int): CustomSnackbar {
            val message = view.resources.getString(textResId)
            return makeInfoSnackbar(view, message, duration)
        }
        /**
         * This and makeInfoSnackbar differ only in the theme overlay wrapped around the view's
         * context, and that overlay is what CustomSnackbar.make receives as its context.
         */
        fun makeErrorSnackbar(view: View, message: String, duration: Int): CustomSnackbar {
            return CustomSnackbar.make(ContextThemeWrapper(view.context, R.style.FenveTix_Theme_Snackbar_Error), view, message, duration)
        }
        fun makeInfoSnackbar(view: View, message: String, duration: Int): CustomSnackbar {
            return CustomSnackbar.make(ContextThemeWrapper(view.context, R.style.FenveTix_Theme_Snackbar_Info), view, message, duration)
        }
        /**
         * Returns the first failed check in this order, or null when the view passes them all. A
         * detached view reports notAttached even if it is also GONE. A view that is attached,
         * VISIBLE and at alpha 0.5 returns null. Only this view's own flags are read, so a hidden
         * parent is not detected.
         */
        fun getVisibilityReason(view: View): String? {
            return if (!view.isAttachedToWindow) ("notAttached")
                else if (view.visibility == View.GONE) ("viewGone")
                else if (view.visibility == View.INVISIBLE) ("viewInvisible")
                else if (view.visibility != View.VISIBLE) ("viewNotVisible")
                else if (view.alpha == 0F) ("viewAlphaZero")
                else null
        }
        /**
         * A single monitor shared by every log method and getStackTraceText, so formatting and
         * writing one entry never overlaps another thread's.
         */
        val logLock: Any = Any()
        /**
         * Each level below follows the same path: take logLock, build the text with formatMessage,
         * then write it with android.util.Log at that level.
         */
        fun logDebug(tag: String?, msg: String) {
            synchronized (logLock) {
                Log.d(tag, formatMessage(msg, null))
            }
        }
        fun logInfo(tag: String?, msg: String) {
            synchronized (logLock) {
                Log.i(tag, formatMessage(msg, null))
            }
        }
        /**
         * JvmStatic lets Java callers write AppHelpers2.logWarning directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun logWarning(tag: String?, msg: String) {
            synchronized (logLock) {
                Log.w(tag, formatMessage(msg, null))
            }
        }
        /**
         * The two throwable variants append the formatted stack trace of tr below the message. A
         * null tr logs the message alone.
         */
        fun logWarningWithThrowable(tag: String?, msg: String, tr: Throwable?) {
            synchronized (logLock) {
                Log.w(tag, formatMessage(msg, tr))
            }
        }
        fun logError(tag: String?, msg: String) {
            synchronized (logLock) {
                Log.e(tag, formatMessage(msg, null))
            }
        }
        fun logErrorWithThrowable(tag: String?, msg: String, tr: Throwable?) {
            synchronized (logLock) {
                Log.e(tag, formatMessage(msg, tr))
            }
        }
        /**
         * Accepts only an Exception, not any Throwable, but formats it the same way.
         */
        fun logDebugWithException(tag: String?, msg: String, e: Exception?) {
            synchronized (logLock) {
                Log.d(tag, formatMessage(msg, e))
            }
        }
        /**
         * Returns null for a null throwable. For a chain with an UnknownHostException at any
         * depth, it returns a fixed one-line text. Otherwise it returns the full trace.
         */
        fun getStackTraceText(tr: Throwable?): String? {
            tr ?: return null
            // Callers already hold logLock when they reach this point, and Kotlin's synchronized
            // is reentrant, so taking it again here does not block.
            synchronized (logLock) {
                var flag = false
                var cause: Throwable? = tr
                // Walks tr, then tr.cause, then that cause's cause, stopping at the first
                // UnknownHostException or at the end of the chain.
                while (cause != null) {
                    if (cause is UnknownHostException) { flag = true; break }
                    cause = cause.cause
                }
                if (flag) { return "UnknownHostException (no network)" }
                // Trims every leading and trailing character at or below a space, and swaps each
                // tab for four spaces so the indent stays even in formatMessage.
                val partialStackTrace: String = Log.getStackTraceString(tr).trim { it <= ' ' }.replace("\t", "    ")
                return partialStackTrace
            }
        }
        /**
         * Schedules one LoyaltySyncWorker run, with the user id and the reason as string input
         * data.
         */
        fun enqueueLoyaltySync(application: PregBabyApplication, userUid: String?, loyaltySyncReason: String?) {
            val pairs = arrayOf(
                Pair("INPUT.user_id", userUid),
                Pair("EXTRA.cause", loyaltySyncReason)
            )
            val dataBuilder = Data.Builder()
            // putString accepts null values, so a null uid or reason is passed on as-is. The two
            // key strings are the names under which the worker's input data holds these values.
            for (pair in pairs) {
                dataBuilder.putString(pair.first, pair.second)
            }
            val loyaltySyncInput = dataBuilder.build()
            val loyaltySyncWork = OneTimeWorkRequest.Builder(LoyaltySyncWorker::class.java)
                .setInputData(loyaltySyncInput)
                .build()

            // With REPLACE, a queued or running job under the same unique name is cancelled and
            // swapped for this one. So at most one such job stays queued, carrying the latest
            // call's inputs.
            WorkManager.getInstance(application).enqueueUniqueWork(
                "LoyaltySyncWorker",
                ExistingWorkPolicy.REPLACE,
                loyaltySyncWork
            )
        }
        /**
         * 224 rows, one per first value from 32 to 255 in ascending order, each with the same
         * second value 600. The row for first value v sits at index v - 32.
         */
        val weightTable = arrayOf(
                intArrayOf(32, 600),
                intArrayOf(33, 600),
                intArrayOf(34, 600),
                intArrayOf(35, 600),
                intArrayOf(36, 600),
                intArrayOf(37, 600),
                intArrayOf(38, 600),
                intArrayOf(39, 600),
                intArrayOf(40, 600),
                intArrayOf(41, 600),
                intArrayOf(42, 600),
                intArrayOf(43, 600),
                intArrayOf(44, 600),
                intArrayOf(45, 600),
                intArrayOf(46, 600),
                intArrayOf(47, 600),
                intArrayOf(48, 600),
                intArrayOf(49, 600),
                intArrayOf(50, 600),
                intArrayOf(51, 600),
                intArrayOf(52, 600),
                intArrayOf(53, 600),
                intArrayOf(54, 600),
                intArrayOf(55, 600),
                intArrayOf(56, 600),
                intArrayOf(57, 600),
                intArrayOf(58, 600),
                intArrayOf(59, 600),
                intArrayOf(60, 600),
                intArrayOf(61, 600),
                intArrayOf(62, 600),
                intArrayOf(63, 600),
                intArrayOf(64, 600),
                intArrayOf(65, 600),
                intArrayOf(66, 600),
                intArrayOf(67, 600),
                intArrayOf(68, 600),
                intArrayOf(69, 600),
                intArrayOf(70, 600),
                intArrayOf(71, 600),
                intArrayOf(72, 600),
                intArrayOf(73, 600),
                intArrayOf(74, 600),
                intArrayOf(75, 600),
                intArrayOf(76, 600),
                intArrayOf(77, 600),
                intArrayOf(78, 600),
                intArrayOf(79, 600),
                intArrayOf(80, 600),
                intArrayOf(81, 600),
                intArrayOf(82, 600),
                intArrayOf(83, 600),
                intArrayOf(84, 600),
                intArrayOf(85, 600),
                intArrayOf(86, 600),
                intArrayOf(87, 600),
                intArrayOf(88, 600),
                intArrayOf(89, 600),
                intArrayOf(90, 600),
                intArrayOf(91, 600),
                intArrayOf(92, 600),
                intArrayOf(93, 600),
                intArrayOf(94, 600),
                intArrayOf(95, 600),
                intArrayOf(96, 600),
                intArrayOf(97, 600),
                intArrayOf(98, 600),
                intArrayOf(99, 600),
                intArrayOf(100, 600),
                intArrayOf(101, 600),
                intArrayOf(102, 600),
                intArrayOf(103, 600),
                intArrayOf(104, 600),
                intArrayOf(105, 600),
                intArrayOf(106, 600),
                intArrayOf(107, 600),
                intArrayOf(108, 600),
                intArrayOf(109, 600),
                intArrayOf(110, 600),
                intArrayOf(111, 600),
                intArrayOf(112, 600),
                intArrayOf(113, 600),
                intArrayOf(114, 600),
                intArrayOf(115, 600),
                intArrayOf(116, 600),
                intArrayOf(117, 600),
                intArrayOf(118, 600),
                intArrayOf(119, 600),
                intArrayOf(120, 600),
                intArrayOf(121, 600),
                intArrayOf(122, 600),
                intArrayOf(123, 600),
                intArrayOf(124, 600),
                intArrayOf(125, 600),
                intArrayOf(126, 600),
                intArrayOf(127, 600),
                intArrayOf(128, 600),
                intArrayOf(129, 600),
                intArrayOf(130, 600),
                intArrayOf(131, 600),
                intArrayOf(132, 600),
                intArrayOf(133, 600),
                intArrayOf(134, 600),
                intArrayOf(135, 600),
                intArrayOf(136, 600),
                intArrayOf(137, 600),
                intArrayOf(138, 600),
                intArrayOf(139, 600),
                intArrayOf(140, 600),
                intArrayOf(141, 600),
                intArrayOf(142, 600),
                intArrayOf(143, 600),
                intArrayOf(144, 600),
                intArrayOf(145, 600),
                intArrayOf(146, 600),
                intArrayOf(147, 600),
                intArrayOf(148, 600),
                intArrayOf(149, 600),
                intArrayOf(150, 600),
                intArrayOf(151, 600),
                intArrayOf(152, 600),
                intArrayOf(153, 600),
                intArrayOf(154, 600),
                intArrayOf(155, 600),
                intArrayOf(156, 600),
                intArrayOf(157, 600),
                intArrayOf(158, 600),
                intArrayOf(159, 600),
                intArrayOf(160, 600),
                intArrayOf(161, 600),
                intArrayOf(162, 600),
                intArrayOf(163, 600),
                intArrayOf(164, 600),
                intArrayOf(165, 600),
                intArrayOf(166, 600),
                intArrayOf(167, 600),
                intArrayOf(168, 600),
                intArrayOf(169, 600),
                intArrayOf(170, 600),
                intArrayOf(171, 600),
                intArrayOf(172, 600),
                intArrayOf(173, 600),
                intArrayOf(174, 600),
                intArrayOf(175, 600),
                intArrayOf(176, 600),
                intArrayOf(177, 600),
                intArrayOf(178, 600),
                intArrayOf(179, 600),
                intArrayOf(180, 600),
                intArrayOf(181, 600),
                intArrayOf(182, 600),
                intArrayOf(183, 600),
                intArrayOf(184, 600),
                intArrayOf(185, 600),
                intArrayOf(186, 600),
                intArrayOf(187, 600),
                intArrayOf(188, 600),
                intArrayOf(189, 600),
                intArrayOf(190, 600),
                intArrayOf(191, 600),
                intArrayOf(192, 600),
                intArrayOf(193, 600),
                intArrayOf(194, 600),
                intArrayOf(195, 600),
                intArrayOf(196, 600),
                intArrayOf(197, 600),
                intArrayOf(198, 600),
                intArrayOf(199, 600),
                intArrayOf(200, 600),
                intArrayOf(201, 600),
                intArrayOf(202, 600),
                intArrayOf(203, 600),
                intArrayOf(204, 600),
                intArrayOf(205, 600),
                intArrayOf(206, 600),
                intArrayOf(207, 600),
                intArrayOf(208, 600),
                intArrayOf(209, 600),
                intArrayOf(210, 600),
                intArrayOf(211, 600),
                intArrayOf(212, 600),
                intArrayOf(213, 600),
                intArrayOf(214, 600),
                intArrayOf(215, 600),
                intArrayOf(216, 600),
                intArrayOf(217, 600),
                intArrayOf(218, 600),
                intArrayOf(219, 600),
                intArrayOf(220, 600),
                intArrayOf(221, 600),
                intArrayOf(222, 600),
                intArrayOf(223, 600),
                intArrayOf(224, 600),
                intArrayOf(225, 600),
                intArrayOf(226, 600),
                intArrayOf(227, 600),
                intArrayOf(228, 600),
                intArrayOf(229, 600),
                intArrayOf(230, 600),
                intArrayOf(231, 600),
                intArrayOf(232, 600),
                intArrayOf(233, 600),
                intArrayOf(234, 600),
                intArrayOf(235, 600),
                intArrayOf(236, 600),
                intArrayOf(237, 600),
                intArrayOf(238, 600),
                intArrayOf(239, 600),
                intArrayOf(240, 600),
                intArrayOf(241, 600),
                intArrayOf(242, 600),
                intArrayOf(243, 600),
                intArrayOf(244, 600),
                intArrayOf(245, 600),
                intArrayOf(246, 600),
                intArrayOf(247, 600),
                intArrayOf(248, 600),
                intArrayOf(249, 600),
                intArrayOf(250, 600),
                intArrayOf(251, 600),
                intArrayOf(252, 600),
                intArrayOf(253, 600),
                intArrayOf(254, 600),
                intArrayOf(255, 600)
            )
        /**
         * Always ends by throwing MissingFieldException with the names of the missing elements and
         * the descriptor's serial name. It never returns normally.
         */
        fun throwMissingFields(nullability: Int, mask: Int, objectDescriptor: SerialDescriptor) {
            val result: ArrayList<String> = ArrayList<String>()
            // A bit set in mask but clear in nullability marks a missing element. For mask 0b1011
            // and nullability 0b0001 the result is 0b1010, so elements 1 and 3 are reported.
            var maskValue: Int = mask and (nullability.inv())
            // Bit i stands for element index i. Shifting right once per step reads all 32 bits, so
            // only elements 0 to 31 can be named.
            for (i in 0 until 32) {
                if ((maskValue and 1) != 0) {
                    result.add(objectDescriptor.getElementName(i))
                }
                maskValue = maskValue.ushr(1)
            }
            throw MissingFieldException(result, objectDescriptor.serialName)
        }
        /**
         * Returns a copy of the record in which only syncStatus changes. The when has no else, so
         * these three subtypes must cover every EventPayload, and a new subtype fails to compile
         * here until it gets its own branch.
         */
        fun copyWithFilter(record: EventPayload, syncStatus: SyncStatus): EventPayload {
            return when (record) {
                is Note -> record.copy(syncStatus = syncStatus)
                is Symptom -> record.copy(syncStatus = syncStatus)
                is Appointment -> record.copy(syncStatus = syncStatus)
            }
        }
        /**
         * Every branch returns a non-null name, so the nullable return type never actually yields
         * null here.
         */
        fun themeName(theme: ThemeMode): String? {
            return when (theme) {
                ThemeMode.System -> "System"
                ThemeMode.Light -> "Light"
                ThemeMode.Dark -> "Dark"
            }
        }
        /**
         * Returns msg unchanged when there is no throwable or its text is empty. Otherwise it
         * appends the trace after a newline and a two-space indent.
         */
        fun formatMessage(msg: String, tr: Throwable?): String {
            var withStackTrace: String = msg
            val stackTraceText: String? = getStackTraceText(tr)
            if (!TextUtils.isEmpty(stackTraceText)) {
                // Each newline in the trace gains two spaces, and a final newline closes the text.
                // A trace "A\nB" is added as "A\n  B\n", so every trace line sits indented under
                // the message.
                withStackTrace = StringUtils.startBuilder(msg, "\n  ").append(stackTraceText!!.replace("\n", "\n  ")).append('\n').toString()
            }
            return withStackTrace
        }
        // True for any byte that is not a UTF-8 continuation byte (0x80..0xBF).
        fun isNotContinuationByte(b: Byte): Boolean {
            // Byte is signed, so 0x80..0xBF read as -128..-65. For example, 0xBF is -65 and gives
            // false, while 0xC0 is -64 and gives true.
            return b > -65
        }
    }
}
