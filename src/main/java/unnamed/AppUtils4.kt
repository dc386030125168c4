/*
 * Collects stand-alone helpers in the companion object of an abstract class whose instance members
 * are all abstract and implemented elsewhere. The helpers fall into a few groups: two lookup
 * tables of code and value pairs, a writer of input-method extras, view rendering and visibility
 * diagnosis, precondition checks that throw standard exceptions, string-to-enum lookups that log
 * and return null on a miss, and builders for a feature name and an activity intent. None of the
 * helpers share mutable state or depend on each other's results, so they can be called in any
 * order. Each one does its work in a single call.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import java.util.UUID
import java.util.regex.Pattern

abstract class AppUtils4 {

    abstract fun setSelectable(b: Boolean)

    abstract fun setScrollable(b: Boolean)

    abstract fun setDrawerState(i: Int)

    abstract fun setPanelState(i: Int)

    /**
     * Takes a MatrixTransform plus two floats; what the floats mean is left to each
     * implementation.
     */
    abstract fun applyTransform(matrixTransform: MatrixTransform, f: Float, f2: Float)

    abstract fun setLayoutMode(i: Int)

    abstract fun isTracking(): Boolean

    companion object {
        /**
         * Holds pairs of a code and a value, with codes running consecutively from 32 to 255,
         * which gives 224 entries. Every pair here holds 600, so any code in range maps to the
         * same value. Because the codes have no gaps, the pair for code c sits at index c - 32;
         * for example, code 65 is at index 33.
         */
        @JvmField
        val courierWidths = arrayOf(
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
        @JvmField
        val helveticaWidths = arrayOf(
            intArrayOf(32, 250),
            intArrayOf(33, 333),
            intArrayOf(34, 713),
            intArrayOf(35, 500),
            intArrayOf(36, 549),
            intArrayOf(37, 833),
            intArrayOf(38, 778),
            intArrayOf(39, 439),
            intArrayOf(40, 333),
            intArrayOf(41, 333),
            intArrayOf(42, 500),
            intArrayOf(43, 549),
            intArrayOf(44, 250),
            intArrayOf(45, 549),
            intArrayOf(46, 250),
            intArrayOf(47, 278),
            intArrayOf(48, 500),
            intArrayOf(49, 500),
            intArrayOf(50, 500),
            intArrayOf(51, 500),
            intArrayOf(52, 500),
            intArrayOf(53, 500),
            intArrayOf(54, 500),
            intArrayOf(55, 500),
            intArrayOf(56, 500),
            intArrayOf(57, 500),
            intArrayOf(58, 278),
            intArrayOf(59, 278),
            intArrayOf(60, 549),
            intArrayOf(61, 549),
            intArrayOf(62, 549),
            intArrayOf(63, 444),
            intArrayOf(64, 549),
            intArrayOf(65, 722),
            intArrayOf(66, 667),
            intArrayOf(67, 722),
            intArrayOf(68, 612),
            intArrayOf(69, 611),
            intArrayOf(70, 763),
            intArrayOf(71, 603),
            intArrayOf(72, 722),
            intArrayOf(73, 333),
            intArrayOf(74, 631),
            intArrayOf(75, 722),
            intArrayOf(76, 686),
            intArrayOf(77, 889),
            intArrayOf(78, 722),
            intArrayOf(79, 722),
            intArrayOf(80, 768),
            intArrayOf(81, 741),
            intArrayOf(82, 556),
            intArrayOf(83, 592),
            intArrayOf(84, 611),
            intArrayOf(85, 690),
            intArrayOf(86, 439),
            intArrayOf(87, 768),
            intArrayOf(88, 645),
            intArrayOf(89, 795),
            intArrayOf(90, 611),
            intArrayOf(91, 333),
            intArrayOf(92, 863),
            intArrayOf(93, 333),
            intArrayOf(94, 658),
            intArrayOf(95, 500),
            intArrayOf(96, 500),
            intArrayOf(97, 631),
            intArrayOf(98, 549),
            intArrayOf(99, 549),
            intArrayOf(100, 494),
            intArrayOf(101, 439),
            intArrayOf(102, 521),
            intArrayOf(103, 411),
            intArrayOf(104, 603),
            intArrayOf(105, 329),
            intArrayOf(106, 603),
            intArrayOf(107, 549),
            intArrayOf(108, 549),
            intArrayOf(109, 576),
            intArrayOf(110, 521),
            intArrayOf(111, 549),
            intArrayOf(112, 549),
            intArrayOf(113, 521),
            intArrayOf(114, 549),
            intArrayOf(115, 603),
            intArrayOf(116, 439),
            intArrayOf(117, 576),
            intArrayOf(118, 713),
            intArrayOf(119, 686),
            intArrayOf(120, 493),
            intArrayOf(121, 686),
            intArrayOf(122, 494),
            intArrayOf(123, 480),
            intArrayOf(124, 200),
            intArrayOf(125, 480),
            intArrayOf(126, 549),
            intArrayOf(127, 250),
            intArrayOf(128, 250),
            intArrayOf(129, 250),
            intArrayOf(130, 250),
            intArrayOf(131, 250),
            intArrayOf(132, 250),
            intArrayOf(133, 250),
            intArrayOf(134, 250),
            intArrayOf(135, 250),
            intArrayOf(136, 250),
            intArrayOf(137, 250),
            intArrayOf(138, 250),
            intArrayOf(139, 250),
            intArrayOf(140, 250),
            intArrayOf(141, 250),
            intArrayOf(142, 250),
            intArrayOf(143, 250),
            intArrayOf(144, 250),
            intArrayOf(145, 250),
            intArrayOf(146, 250),
            intArrayOf(147, 250),
            intArrayOf(148, 250),
            intArrayOf(149, 250),
            intArrayOf(150, 250),
            intArrayOf(151, 250),
            intArrayOf(152, 250),
            intArrayOf(153, 250),
            intArrayOf(154, 250),
            intArrayOf(155, 250),
            intArrayOf(156, 250),
            intArrayOf(157, 250),
            intArrayOf(158, 250),
            intArrayOf(159, 250),
            intArrayOf(160, 750),
            intArrayOf(161, 620),
            intArrayOf(162, 247),
            intArrayOf(163, 549),
            intArrayOf(164, 167),
            intArrayOf(165, 713),
            intArrayOf(166, 500),
            intArrayOf(167, 753),
            intArrayOf(168, 753),
            intArrayOf(169, 753),
            intArrayOf(170, 753),
            intArrayOf(171, 1042),
            intArrayOf(172, 987),
            intArrayOf(173, 603),
            intArrayOf(174, 987),
            intArrayOf(175, 603),
            intArrayOf(176, 400),
            intArrayOf(177, 549),
            intArrayOf(178, 411),
            intArrayOf(179, 549),
            intArrayOf(180, 549),
            intArrayOf(181, 713),
            intArrayOf(182, 494),
            intArrayOf(183, 460),
            intArrayOf(184, 549),
            intArrayOf(185, 549),
            intArrayOf(186, 549),
            intArrayOf(187, 549),
            intArrayOf(188, 1000),
            intArrayOf(189, 603),
            intArrayOf(190, 1000),
            intArrayOf(191, 658),
            intArrayOf(192, 823),
            intArrayOf(193, 686),
            intArrayOf(194, 795),
            intArrayOf(195, 987),
            intArrayOf(196, 768),
            intArrayOf(197, 768),
            intArrayOf(198, 823),
            intArrayOf(199, 768),
            intArrayOf(200, 768),
            intArrayOf(201, 713),
            intArrayOf(202, 713),
            intArrayOf(203, 713),
            intArrayOf(204, 713),
            intArrayOf(205, 713),
            intArrayOf(206, 713),
            intArrayOf(207, 713),
            intArrayOf(208, 768),
            intArrayOf(209, 713),
            intArrayOf(210, 790),
            intArrayOf(211, 790),
            intArrayOf(212, 890),
            intArrayOf(213, 823),
            intArrayOf(214, 549),
            intArrayOf(215, 250),
            intArrayOf(216, 713),
            intArrayOf(217, 603),
            intArrayOf(218, 603),
            intArrayOf(219, 1042),
            intArrayOf(220, 987),
            intArrayOf(221, 603),
            intArrayOf(222, 987),
            intArrayOf(223, 603),
            intArrayOf(224, 494),
            intArrayOf(225, 329),
            intArrayOf(226, 790),
            intArrayOf(227, 790),
            intArrayOf(228, 786),
            intArrayOf(229, 713),
            intArrayOf(230, 384),
            intArrayOf(231, 384),
            intArrayOf(232, 384),
            intArrayOf(233, 384),
            intArrayOf(234, 384),
            intArrayOf(235, 384),
            intArrayOf(236, 494),
            intArrayOf(237, 494),
            intArrayOf(238, 494),
            intArrayOf(239, 494),
            intArrayOf(240, 250),
            intArrayOf(241, 329),
            intArrayOf(242, 274),
            intArrayOf(243, 686),
            intArrayOf(244, 686),
            intArrayOf(245, 686),
            intArrayOf(246, 384),
            intArrayOf(247, 384),
            intArrayOf(248, 384),
            intArrayOf(249, 384),
            intArrayOf(250, 384),
            intArrayOf(251, 384),
            intArrayOf(252, 494),
            intArrayOf(253, 494),
            intArrayOf(254, 494),
            intArrayOf(255, 250)
        )


        /**
         * Stores the text around the cursor and the selection bounds in the editor's extras
         * bundle. The three keys use the androidx EditorInfoCompat names, so readers that look up
         * those key strings find the values.
         */
        @JvmStatic
        fun setEditorSurroundingText(
            editorInfo: EditorInfo,
            surroundingText: CharSequence?,
            selectionHead: Int,
            selectionEnd: Int
        ) {
            // The extras bundle may be absent on a fresh EditorInfo. Creating it first keeps the
            // puts below from dereferencing null.
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            (if (surroundingText != null) SpannableStringBuilder(surroundingText) else null).let {
                editorInfo.extras.putCharSequence(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                    it
                )
                // Stores selectionHead and selectionEnd as given, without checking them against
                // the text length or against each other.
                editorInfo.extras.putInt(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead
                )
                editorInfo.extras.putInt(
                    "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd
                )
            }
        }

        /**
         * Renders a view off-screen at an exact size. The order matters: the view is measured,
         * then laid out, then drawn. Skipping measure or layout would draw the view with whatever
         * size it last had, possibly zero.
         */
        @JvmStatic
        fun viewToBitmap(
            view: View,
            width: Int,
            height: Int
        ): Bitmap {
            // EXACTLY forces the view to take exactly width by height pixels, whatever its own
            // layout params ask for.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    width,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            // Places the view at the origin so that its drawing lines up with the bitmap's
            // top-left corner.
            view.layout(0, 0, width, height)
            // RGB_565 uses 2 bytes per pixel and has no alpha channel, so a 100 by 50 view takes
            // 10000 bytes and transparent areas are not kept as transparent. Bitmap.createBitmap
            // throws IllegalArgumentException when width or height is zero or negative.
            return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                .also { view.draw(Canvas(it)) }
        }

        /**
         * Returns the first reason the view itself would not show, or null if it passes every
         * check. Only this view's own state is examined; parent views and on-screen position are
         * not.
         */
        @JvmStatic
        fun getViewVisibilityReason(view: View): String? {
            // Attachment is checked first, so a detached view reports notAttached even when it is
            // also GONE or fully transparent.
            if (!view.isAttachedToWindow) {
                return "notAttached"
            }
            if (view.visibility == View.GONE) {
                return "viewGone"
            }
            if (view.visibility == View.INVISIBLE) {
                return "viewInvisible"
            }
            // Reached only when visibility is none of VISIBLE, INVISIBLE or GONE.
            if (view.visibility != View.VISIBLE) {
                return "viewNotVisible"
            }
            // The comparison is exact, so an alpha of 0.01f passes and the method returns null.
            if (view.alpha == 0.0f) {
                return "viewAlphaZero"
            }
            return null
        }





        /**
         * The message comes before the condition in the parameter list, the reverse of many check
         * helpers. A false condition throws IllegalArgumentException carrying that message.
         */
        @JvmStatic
        fun checkArgumentMessage(
            s: String,
            condition: Boolean
        ) {
            if (condition) {
                return
            }
            throw IllegalArgumentException(s)
        }

        /**
         * A false condition is handed to FallbackCloser.throwIllegalArgument instead of being
         * thrown here.
         */
        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (condition) {
                return
            }
            FallbackCloser.throwIllegalArgument()
        }

        /**
         * Accepts only indices from 0 up to but not including i2. With i2 = 3, an i of 0, 1 or 2
         * passes, while 3 or -1 throws. When i2 is 0 or negative, every i throws. The exception
         * carries no message.
         */
        @JvmStatic
        fun checkIndex(i: Int, i2: Int) {
            if (i < 0 || i >= i2) {
                throw IndexOutOfBoundsException()
            }
        }

        /**
         * From Kotlin, a null argument is already rejected at compile time.
         */
        @JvmStatic
        fun requireNonNull(o: Any) {
            // the non-null parameter check rejects null
        }

        /**
         * Throws NullPointerException for null input, unlike the state checks below, which throw
         * IllegalStateException. The message may itself be null.
         */
        @JvmStatic
        fun requireNotNullWithMessage(
            o: Any?,
            s: String?
        ) {
            if (o != null) {
                return
            }
            throw NullPointerException(s)
        }

        /**
         * A false condition throws IllegalStateException carrying the given message.
         */
        @JvmStatic
        fun checkStateMessage(
            s: String,
            condition: Boolean
        ) {
            if (condition) {
                return
            }
            throw IllegalStateException(s)
        }

        /**
         * Like checkStateMessage, but the exception carries no message.
         */
        @JvmStatic
        fun checkState(condition: Boolean) {
            if (condition) {
                return
            }
            throw IllegalStateException()
        }

        /**
         * A null input throws IllegalStateException rather than NullPointerException, with no
         * message.
         */
        @JvmStatic
        fun requireNonNullOrFail(o: Any?) {
            if (o != null) {
                return
            }
            throw IllegalStateException()
        }

        /**
         * Same as requireNonNullOrFail, but the exception carries the given message.
         */
        @JvmStatic
        fun requireNotNullOrThrow(
            o: Any?,
            s: String
        ) {
            if (o != null) {
                return
            }
            throw IllegalStateException(s)
        }

        /**
         * Searches every EventType entry in declaration order for one whose display name equals
         * the stored string exactly, so the comparison is case-sensitive. If two entries share a
         * name, the first one wins.
         */
        @JvmStatic
        fun findDbEventSubType(json: String): EventType? {
            return EventType.entries.find {
                AppUtils2.toDisplayName(it) == json
            } ?: AppLog.e("EventConverters", "Unsupported db event sub type: $json").let { null }
        }

        /**
         * Searches SyncStatus entries in order for the first whose ErrorReporter.syncStatusName
         * equals the string exactly. On a miss it logs and returns null, as findDbEventSubType
         * does.
         */
        @JvmStatic
        fun findDbEventSyncStatus(json: String): SyncStatus? {
            return SyncStatus.entries.find {
                ErrorReporter.syncStatusName(it) == json
            } ?: AppLog.e("EventConverters", "Unsupported db event sync status: $json").let { null }
        }

        /**
         * Searches CalendarKind entries in order for the first whose
         * CalendarKindConverter.fromCalendarKind value equals the string exactly. On a miss it
         * logs and returns null.
         */
        @JvmStatic
        fun findDbEventType(json: String): CalendarKind? {
            return CalendarKind.entries.find {
                CalendarKindConverter.fromCalendarKind(it) == json
            } ?: AppLog.e("EventConverters", "Unsupported db event type: $json").let { null }
        }

        /**
         * Maps each ReadSource constant to a string literal. The when has no else branch yet is
         * used as a returned value, so it must cover every constant. Adding a constant to
         * ReadSource stops this from compiling until a branch is added. The literals are written
         * out rather than taken from the enum's names, so renaming a constant does not change the
         * returned string.
         */
        @JvmStatic
        fun getFeatureName(source: ReadSource): String {
            return when (source) {
                ReadSource.Checklist -> "Checklist"
                ReadSource.BabyNameShuffle -> "BabyNameShuffle"
                ReadSource.DailyReads -> "DailyReads"
                ReadSource.KickTracker -> "KickTracker"
                ReadSource.SymptomTracker -> "SymptomTracker"
                ReadSource.Bumpie -> "Bumpie"
                ReadSource.AddressCapture -> "AddressCapture"
                ReadSource.Push -> "Push"
                ReadSource.AeroflowSurvey -> "AeroflowSurvey"
                ReadSource.SessionStreak -> "SessionStreak"
            }
        }

        /**
         * Builds an explicit intent for SlideShowDetailActivity but does not start it. No flags
         * are set, so a caller starting it from a non-Activity context must add
         * FLAG_ACTIVITY_NEW_TASK.
         */
        @JvmStatic
        fun createSlideShowIntent(
            context: Context,
            card: Card,
            isBabyDevGuide: Boolean
        ): Intent {
            return Intent(
                context,
                SlideShowDetailActivity::class.java
            ).apply {
                // Passes the card under the key "card", whatever the caller supplies.
                putExtra("card", card)
                // Always passes true under the hide-bookmark key; only the baby-dev-guide extra
                // varies with the arguments.
                putExtra("EXTRA.hide_bookmark_icon", true)
                putExtra("EXTRA.is_baby_dev_guide", isBabyDevGuide)
            }
        }

    }
}
