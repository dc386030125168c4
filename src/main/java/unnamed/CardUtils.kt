/*
 * Gathers static helpers around card content: SQLite loaders that fill a Card with its artifacts,
 * bodies, ad infos, related artifacts and slides, plus small view, animation, key-event, enum-name
 * and text helpers. Each loader builds a WHERE clause with DefaultQueryBuilder, runs db.query on
 * one table, wraps each cursor row in a model object and closes the cursor through use. Query
 * errors are logged through Logger2 and end the load early. loadArtifacts must run before
 * loadRelatedArtifacts, because the latter attaches its rows to the first entry of
 * card.artifactData. Shared mutable state lives only in companion fields such as
 * transitionGroupAvailable, which hold for the whole process.
 */
package unnamed


import androidx.core.view.KeyEventDispatcher
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ts.TsUtil
import androidx.core.view.ViewGroupCompat
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardArtifact
import com.fenvetix.pregbaby.ui.nav.calendar.model.CardBody
import com.fenvetix.pregbaby.ui.nav.calendar.model.RelatedCardArtifact
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregnancytracker.R
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Locale

abstract class CardUtils {

    // Selects the hashCode/toString behaviour below; always 14 here.
    @JvmField
    val variant: Int = 14

    /**
     * With variant 14 the hash is the String hash of the simple class name, so every instance of
     * one subclass hashes to the same value whatever its state.
     */
    override fun hashCode(): Int =
        when (variant) {
            14 -> toString().hashCode()
            else -> super.hashCode()
        }

    override fun toString(): String =
        when (variant) {
            // Gives the runtime subclass's simple name, so an instance of a subclass Foo prints as
            // "Foo".
            14 -> this::class.simpleName!!
            else -> super.toString()
        }

    companion object {

        @JvmField
        var menuKeyEventMethodFetched: Boolean = false

        @JvmField
        var onMenuKeyEventMethod: Method? = null

        @JvmField
        var onKeyListenerFieldFetched: Boolean = false

        @JvmField
        var onKeyListenerField: Field? = null

        /**
         * Starts true and is cleared for good by setTransitionGroupCompat after the first
         * NoSuchMethodError, so later calls below API 29 skip the attempt.
         */
        @JvmField
        var transitionGroupAvailable: Boolean = true

        @JvmField
        var reflectedMethod: Method? = null

        @JvmField
        var reflectedMethodFetched: Boolean = false

        // Pairs of character code (32..255) and its value.
        @JvmField
        val charCodeValues: Array<IntArray> = arrayOf(
            intArrayOf(32, 278), intArrayOf(33, 974), intArrayOf(34, 961), intArrayOf(35, 974),
            intArrayOf(36, 980), intArrayOf(37, 719), intArrayOf(38, 789), intArrayOf(39, 790),
            intArrayOf(40, 791), intArrayOf(41, 690), intArrayOf(42, 960), intArrayOf(43, 939),
            intArrayOf(44, 549), intArrayOf(45, 855), intArrayOf(46, 911), intArrayOf(47, 933),
            intArrayOf(48, 911), intArrayOf(49, 945), intArrayOf(50, 974), intArrayOf(51, 755),
            intArrayOf(52, 846), intArrayOf(53, 762), intArrayOf(54, 761), intArrayOf(55, 571),
            intArrayOf(56, 677), intArrayOf(57, 763), intArrayOf(58, 760), intArrayOf(59, 759),
            intArrayOf(60, 754), intArrayOf(61, 494), intArrayOf(62, 552), intArrayOf(63, 537),
            intArrayOf(64, 577), intArrayOf(65, 692), intArrayOf(66, 786), intArrayOf(67, 788),
            intArrayOf(68, 788), intArrayOf(69, 790), intArrayOf(70, 793), intArrayOf(71, 794),
            intArrayOf(72, 816), intArrayOf(73, 823), intArrayOf(74, 789), intArrayOf(75, 841),
            intArrayOf(76, 823), intArrayOf(77, 833), intArrayOf(78, 816), intArrayOf(79, 831),
            intArrayOf(80, 923), intArrayOf(81, 744), intArrayOf(82, 723), intArrayOf(83, 749),
            intArrayOf(84, 790), intArrayOf(85, 792), intArrayOf(86, 695), intArrayOf(87, 776),
            intArrayOf(88, 768), intArrayOf(89, 792), intArrayOf(90, 759), intArrayOf(91, 707),
            intArrayOf(92, 708), intArrayOf(93, 682), intArrayOf(94, 701), intArrayOf(95, 826),
            intArrayOf(96, 815), intArrayOf(97, 789), intArrayOf(98, 789), intArrayOf(99, 707),
            intArrayOf(100, 687), intArrayOf(101, 696), intArrayOf(102, 689), intArrayOf(103, 786),
            intArrayOf(104, 787), intArrayOf(105, 713), intArrayOf(106, 791), intArrayOf(107, 785),
            intArrayOf(108, 791), intArrayOf(109, 873), intArrayOf(110, 761), intArrayOf(111, 762),
            intArrayOf(112, 762), intArrayOf(113, 759), intArrayOf(114, 759), intArrayOf(115, 892),
            intArrayOf(116, 892), intArrayOf(117, 788), intArrayOf(118, 784), intArrayOf(119, 438),
            intArrayOf(120, 138), intArrayOf(121, 277), intArrayOf(122, 415), intArrayOf(123, 392),
            intArrayOf(124, 392), intArrayOf(125, 668), intArrayOf(126, 668), intArrayOf(127, 278),
            intArrayOf(128, 390), intArrayOf(129, 390), intArrayOf(130, 317), intArrayOf(131, 317),
            intArrayOf(132, 276), intArrayOf(133, 276), intArrayOf(134, 509), intArrayOf(135, 509),
            intArrayOf(136, 410), intArrayOf(137, 410), intArrayOf(138, 234), intArrayOf(139, 234),
            intArrayOf(140, 334), intArrayOf(141, 334), intArrayOf(142, 278), intArrayOf(143, 278),
            intArrayOf(144, 278), intArrayOf(145, 278), intArrayOf(146, 278), intArrayOf(147, 278),
            intArrayOf(148, 278), intArrayOf(149, 278), intArrayOf(150, 278), intArrayOf(151, 278),
            intArrayOf(152, 278), intArrayOf(153, 278), intArrayOf(154, 278), intArrayOf(155, 278),
            intArrayOf(156, 278), intArrayOf(157, 278), intArrayOf(158, 278), intArrayOf(159, 278),
            intArrayOf(160, 278), intArrayOf(161, 732), intArrayOf(162, 544), intArrayOf(163, 544),
            intArrayOf(164, 910), intArrayOf(165, 667), intArrayOf(166, 760), intArrayOf(167, 760),
            intArrayOf(168, 776), intArrayOf(169, 595), intArrayOf(170, 694), intArrayOf(171, 626),
            intArrayOf(172, 788), intArrayOf(173, 788), intArrayOf(174, 788), intArrayOf(175, 788),
            intArrayOf(176, 788), intArrayOf(177, 788), intArrayOf(178, 788), intArrayOf(179, 788),
            intArrayOf(180, 788), intArrayOf(181, 788), intArrayOf(182, 788), intArrayOf(183, 788),
            intArrayOf(184, 788), intArrayOf(185, 788), intArrayOf(186, 788), intArrayOf(187, 788),
            intArrayOf(188, 788), intArrayOf(189, 788), intArrayOf(190, 788), intArrayOf(191, 788),
            intArrayOf(192, 788), intArrayOf(193, 788), intArrayOf(194, 788), intArrayOf(195, 788),
            intArrayOf(196, 788), intArrayOf(197, 788), intArrayOf(198, 788), intArrayOf(199, 788),
            intArrayOf(200, 788), intArrayOf(201, 788), intArrayOf(202, 788), intArrayOf(203, 788),
            intArrayOf(204, 788), intArrayOf(205, 788), intArrayOf(206, 788), intArrayOf(207, 788),
            intArrayOf(208, 788), intArrayOf(209, 788), intArrayOf(210, 788), intArrayOf(211, 788),
            intArrayOf(212, 894), intArrayOf(213, 838), intArrayOf(214, 1016), intArrayOf(215, 458),
            intArrayOf(216, 748), intArrayOf(217, 924), intArrayOf(218, 748), intArrayOf(219, 918),
            intArrayOf(220, 927), intArrayOf(221, 928), intArrayOf(222, 928), intArrayOf(223, 834),
            intArrayOf(224, 873), intArrayOf(225, 828), intArrayOf(226, 924), intArrayOf(227, 924),
            intArrayOf(228, 917), intArrayOf(229, 930), intArrayOf(230, 931), intArrayOf(231, 463),
            intArrayOf(232, 883), intArrayOf(233, 836), intArrayOf(234, 836), intArrayOf(235, 867),
            intArrayOf(236, 867), intArrayOf(237, 696), intArrayOf(238, 696), intArrayOf(239, 874),
            intArrayOf(240, 278), intArrayOf(241, 874), intArrayOf(242, 760), intArrayOf(243, 946),
            intArrayOf(244, 771), intArrayOf(245, 865), intArrayOf(246, 771), intArrayOf(247, 888),
            intArrayOf(248, 967), intArrayOf(249, 888), intArrayOf(250, 831), intArrayOf(251, 873),
            intArrayOf(252, 927), intArrayOf(253, 970), intArrayOf(254, 918), intArrayOf(255, 278)
        )

        @JvmStatic
        fun Uri.getMimeType(): String {
            // Null when the URI has no path segments, and that case maps to "UNKNOWN".
            val segment = lastPathSegment
            // Each branch is a substring test on the lowercased last segment, tried in this order,
            // and the first match wins: "clip.mpd.mp4" yields DASH because "mpd" is tested before
            // "mp4". Locale.US keeps the lowercasing stable on devices whose default locale has
            // special case rules.
            return if (segment == null) {
                "UNKNOWN"
            } else if (segment.lowercase(Locale.US).contains("mpd")) {
                "application/dash+xml"

            } else if (segment.lowercase(Locale.US).contains("m3u8")) {
                "application/x-mpegURL"

            } else if (segment.lowercase(Locale.US).contains("ism")) {
                "application/vnd.ms-sstr+xml"

            } else if (segment.lowercase(Locale.US).contains("webm")) {
                "video/webm"

            } else if (segment.lowercase(Locale.US).contains("mp4")) {
                "video/mp4"

            } else if (segment.lowercase(Locale.US).contains("m4a")) {
                "audio/m4a"

            } else if (segment.lowercase(Locale.US).contains("mpa")) {
                "audio/mpeg"

            } else if (segment.lowercase(Locale.US).contains("mp3")) {
                "audio/mp3"

            } else {
                "UNKNOWN"
            }
        }

        @JvmStatic
        fun loadArtifacts(card: Card, withDetails: Boolean, db: SQLiteDatabase) {
            // Filters card_artifact rows to those whose cardId equals card.id.
            val builder = DefaultQueryBuilder(0, false)
            builder.appendInClause("cardId", arrayOf(card.id))
            // Any query error is logged and the method returns, leaving card.artifactData as it
            // was.
            val cursor = try {
                db.query(
                    "card_artifact",
                    null,
                    builder.sql.toString(),
                    builder.buildArgs(),
                    null,
                    null,
                    null
                )
            } catch (e: Throwable) {
                Logger2.error(
                    "DatabaseUtil",
                    e
                ) { "Failed to query database" }
                return
            }
            cursor?.use {
                // Rewinds before the loop so that the first moveToNext lands on the first row.
                cursor.moveToPosition(-1)
                val arr = ArrayList<CardArtifact>()
                while (cursor.moveToNext()) {
                    val ca = CardArtifact(cursor)
                    // With details, each artifact costs two more queries, on card_body and
                    // card_ad_info, keyed by card id and artifact id. If one of these queries
                    // throws, that field gets null rather than an empty list.
                    if (withDetails) {
                        ca.body = loadCardBodies(db, card.id, ca.id)
                        ca.adInfo = loadAdInfos(db, card.id, ca.id)
                    }
                    arr.add(ca)
                }
                // An empty result leaves any earlier artifactData in place instead of clearing it.
                if (arr.isNotEmpty()) card.artifactData = arr
            }
        }

        @JvmStatic
        fun loadRelatedArtifacts(card: Card, db: SQLiteDatabase?) {
            // Needs loadArtifacts to have run first: with a null db or no artifacts, nothing is
            // queried and the card is left untouched.
            val artifact: CardArtifact? = if (db == null) {
                null
            } else {
                val artifactData = card.artifactData
                // Only the first artifact receives the related rows; later entries are not changed
                // here.
                if (artifactData.isNullOrEmpty()) null else artifactData[0]
            }

            artifact?.let {
                val builder = DefaultQueryBuilder(0, false)
                builder.appendInClause("cardId", arrayOf(card.id))
                // db cannot be null here, because artifact is only set when db is non-null, but
                // the compiler still requires the safe call.
                val cursor = try {
                    db?.query(
                        "card_related_artifact",
                        null,
                        builder.sql.toString(),
                        builder.buildArgs(),
                        null,
                        null,
                        null
                    )
                } catch (e: Throwable) {
                    Logger2.error(
                        "DatabaseUtil",
                        e
                    ) { "Failed to query database" }
                    return
                }
                cursor?.use {
                    cursor.moveToPosition(-1)
                    val arr = ArrayList<RelatedCardArtifact>()
                    while (cursor.moveToNext()) {
                        val related = RelatedCardArtifact(cursor)
                        arr.add(related)
                    }
                    // As with artifacts, finding no rows keeps the existing relatedArtifacts.
                    if (arr.isNotEmpty()) artifact.relatedArtifacts = arr
                }
            }
        }

        @JvmStatic
        fun loadSlides(card: Card, db: SQLiteDatabase?): ArrayList<Slide> {
            // A null db, a failed query and a null cursor all return a fresh empty list, so
            // callers cannot tell a failure from having no slides.
            if (db == null) return ArrayList()

            val builder = DefaultQueryBuilder(0, false)
            // sql is the builder's own buffer, so text appended here becomes part of the same
            // WHERE clause as the IN clause.
            val sql = builder.sql
            builder.appendInClause("cardId", arrayOf(card.id))
            // The AND joins the IN clause to the condition built by hand below.
            builder.appendAnd()
            // cardId must not be empty
            val notEqualValues = arrayOf<String?>("")
            val args = builder.args
            sql.append("cardId")
            if (notEqualValues[0] == null) {
                sql.append(" IS NOT NULL")
            } else {
                sql.append("<>?")
                // This value is pushed after the IN clause's values and before buildArgs() runs,
                // which keeps it in step with the order of the ? placeholders in sql.
                args.add(DefaultQueryBuilder.toArg(notEqualValues[0]))
            }

            val cursor = try {
                db.query(
                    "slides",
                    null,
                    sql.toString(),
                    builder.buildArgs(),
                    null,
                    null,
                    null
                )
            } catch (e: Throwable) {
                Logger2.error(
                    "DatabaseUtil",
                    e
                ) { "Failed to query database" }
                return ArrayList()
            }

            if (cursor == null) {
                return ArrayList()
            }
            val arr = ArrayList<Slide>()
            // use closes the cursor even if a Slide constructor throws.
            cursor.use {
                cursor.moveToPosition(-1)
                while (cursor.moveToNext()) {
                    val cr = Slide(cursor)
                    arr.add(cr)
                }
            }
            return arr
        }

        @JvmStatic
        fun loadCardBodies(db: SQLiteDatabase?, cardId: String?, artifactId: Int): ArrayList<CardBody>? {
            // An empty or null cardId, a null db and a null cursor return an empty list, but a
            // query that throws returns null; loadArtifacts stores either result in
            // CardArtifact.body.
            if (TextUtils.isEmpty(cardId)) return ArrayList()
            if (db == null) return ArrayList()

            val builder = DefaultQueryBuilder(0, false)
            builder.appendInClause("cardId", arrayOf(cardId))
            builder.appendAnd()
            // artifactId goes through DefaultQueryBuilder.toArgs before binding, and the AND means
            // a row must match both the card id and the artifact id.
            builder.appendInClause("artifactId", DefaultQueryBuilder.toArgs(artifactId))
            val cursor = try {
                db.query(
                    "card_body",
                    null,
                    builder.sql.toString(),
                    builder.buildArgs(),
                    null,
                    null,
                    null
                )
            } catch (e: Throwable) {
                Logger2.error(
                    "DatabaseUtil",
                    e
                ) { "Failed to query database" }
                return null
            }

            if (cursor == null) return ArrayList()

            val arr = ArrayList<CardBody>()
            cursor.use {
                cursor.moveToPosition(-1)
                while (cursor.moveToNext()) {
                    val cr = CardBody(cursor)
                    arr.add(cr)
                }
            }
            return arr
        }

        @JvmStatic
        fun loadAdInfos(db: SQLiteDatabase?, cardId: String?, artifactId: Int): ArrayList<CardAdInfo>? {
            // Follows the same return rules as loadCardBodies: an empty list for missing input or
            // a null cursor, and null only when the query throws.
            if (TextUtils.isEmpty(cardId)) return ArrayList()
            if (db == null) return ArrayList()

            val builder = DefaultQueryBuilder(0, false)
            builder.appendInClause("cardId", arrayOf(cardId))
            builder.appendAnd()
            builder.appendInClause("artifactId", DefaultQueryBuilder.toArgs(artifactId))
            val cursor = try {
                db.query(
                    "card_ad_info",
                    null,
                    builder.sql.toString(),
                    builder.buildArgs(),
                    null,
                    null,
                    null
                )
            } catch (e: Throwable) {
                Logger2.error(
                    "DatabaseUtil",
                    e
                ) { "Failed to query database" }
                return null
            }

            if (cursor == null) return ArrayList()

            val arr = ArrayList<CardAdInfo>()
            cursor.use { c ->
                val keywordColumn: Int = c.getColumnIndex("adKeyword")
                val valuesColumn: Int = c.getColumnIndex("adValues")
                if (keywordColumn < 0 || valuesColumn < 0) {
                    return arr
                }
                c.moveToPosition(-1)
                while (c.moveToNext()) {
                    val ad = CardAdInfo()
                    ad.keyword = c.getString(keywordColumn)
                    // adValues is stored comma-joined, so "a,b,c" becomes [a, b, c]. Arrays.asList
                    // returns a fixed-size list backed by the split array, so callers cannot add
                    // to ad.values.
                    ad.values = Arrays.asList(*TextUtils.split(c.getString(valuesColumn), ","))
                    arr.add(ad)
                }
            }
            return arr
        }

        @JvmStatic
        fun CardWrapper.toCardModel(): Checklist = this.checklist.run {
            Checklist(
                id,
                userId,
                childId,
                stageName,
                dateCreated,
                targetDate,
                statsRecorded,
                impressionRecorded,
                this@toCardModel.tasks.map { card ->
                    card.run { Task3(id, uuid, checklistId, category, type, priority, text, affirmationText, url, iconUrl, isCompleted, sortOrder) }
                }.sortedBy { it.sortOrder }
            )
        }

        @JvmStatic
        fun measurementTypeName(type: BodyMetric): String =
            when (type) {
                BodyMetric.Weight -> "Weight"
                BodyMetric.Height -> "Height"
                BodyMetric.HeadSize -> "HeadSize"
            }

        @JvmStatic
        fun syncStateName(status: SyncStatus3): String =
            when (status) {
                SyncStatus3.New -> "New"
                SyncStatus3.Synced -> "Synced"
                SyncStatus3.Updated -> "Updated"
                SyncStatus3.Deleted -> "Deleted"
            }

        // Returns true once a collected child rect fully covers clipRect.
        @JvmStatic
        fun collectVisibleRects(
            view: ViewGroup,
            clipRect: Rect,
            result: LinkedHashMap<View, Rect>,
            parent: ViewGroup,
            tmpRect: Rect
        ): Boolean {
            // clipRect arrives in parent's coordinates and is converted in place into view's. The
            // same Rect object is passed down the recursion, so each level must convert it back
            // before returning, or its caller's loop would test the wrong area.
            try {
                parent.offsetRectIntoDescendantCoords(view, clipRect)

                val childCount = view.childCount
                var hit = false
                for (i in 0 until childCount) {
                    val child = view.getChildAt(i)
                    // tmpRect is scratch space shared across the whole walk. intersect overwrites
                    // it with the overlap, so only the part of the child inside clipRect is
                    // stored: a clipRect of (0,0,100,100) and a child hit rect of (0,0,200,50)
                    // leave (0,0,100,50).
                    child.getHitRect(tmpRect)
                    val tmpHit = tmpRect.intersect(clipRect)

                    val currentHit: View? = if (tmpHit) {
                        child
                    } else {
                        null
                    }

                    // Children that are not VISIBLE, or whose alpha is at or below zero, are
                    // skipped together with their subtrees.
                    if (currentHit != null && currentHit.visibility == View.VISIBLE && !(currentHit.alpha <= 0f)) {
                        // A group with children is walked with itself as the new parent, while an
                        // empty group falls through to the leaf test.
                        if (currentHit is ViewGroup && currentHit.childCount > 0) {
                            if (collectVisibleRects(currentHit, clipRect, result, view, tmpRect)) {
                                hit = true
                                break
                            }
                        } else {
                            // A leaf counts if it draws itself, or if it is marked willNotDraw but
                            // has a visible background or foreground drawable with alpha above
                            // zero.
                            if (!currentHit.willNotDraw() || currentHit.run {
                                    val bgVisible = background?.let { bg -> bg.isVisible && (bg.alpha > 0) } ?: false
                                    val fgVisible = foreground?.let { fg -> fg.isVisible && (fg.alpha > 0) } ?: false
                                    bgVisible || fgVisible
                                }
                            ) {
                                // Reuses the map's Rect for a view already seen and otherwise
                                // copies tmpRect, since tmpRect is overwritten by the next child.
                                val rect = result[currentHit]?.apply {
                                    set(tmpRect)
                                } ?: Rect(tmpRect)
                                result[currentHit] = rect
                                // Stops as soon as one child's visible part covers the whole clip:
                                // a hit rect of (-10,-10,110,110) against (0,0,100,100) intersects
                                // to the full clip and ends the walk with true.
                                if (rect.contains(clipRect)) {
                                    hit = true
                                    break
                                }
                            }
                        }
                    }
                }

                // Converts clipRect back into parent's coordinates. offsetDescendantRectToMyCoords
                // needs view to be a descendant, and in recursive calls parent is always view's
                // direct parent.
                if (view.parent == parent) {
                    parent.offsetDescendantRectToMyCoords(view, clipRect)
                }
                return hit
            } catch (e: Throwable) {
                // Any exception, such as view not being a descendant of parent, ends this level
                // with false.
                return false
            }
        }

        @JvmStatic
        fun interleave(first: String, second: String): String? {
            // The first string may be at most one character longer than the second
            val diff = first.length - second.length
            // For example, "abc" and "de" (difference 1) give "adbec", and "ab" and "cd" give
            // "acbd". Any other length difference is reported through ErrorLog.fail and returns
            // null.
            if (diff in 0..1) {
                val builder = StringBuilder(first.length + second.length)

                for (index in 0 until first.length) {
                    builder.append(first[index])
                    // When first is one character longer, its last character has no partner and is
                    // appended alone.
                    if (second.length > index) builder.append(second[index])
                }

                return builder.toString()
            } else {
                ErrorLog.fail("Invalid input received")
                return null
            }
        }

        // Adds an empty animator that lasts as long as the longest one, then plays all together.
        @JvmStatic
        fun playTogetherWithMaxDuration(set: AnimatorSet, animators: ArrayList<Animator>) {
            // For example, an animator of 300 ms with a 100 ms delay and one of 350 ms with no
            // delay give a padding length of max(400, 350) = 400 ms.
            val size = animators.size
            var totalDuration = 0L
            for (i in 0 until size) {
                val animator = animators[i]
                val startDelay = animator.startDelay
                // Each animator ends at its own startDelay plus its duration.
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            val padding: Animator = ValueAnimator.ofInt(0, 0)
            padding.duration = totalDuration
            // This changes the caller's list: the padding goes in at index 0 before playTogether,
            // so the list is one element longer afterwards.
            animators.add(0, padding)
            set.playTogether(animators)
        }

        @JvmStatic
        fun optionalOf(value: Any?): com.apollographql.apollo3.api.Optional<Any?> {
            // null maps to AbsentValue, and any other value is wrapped in PresentValue, so a
            // present null never comes out of this method.
            if (value == null) {
                return AbsentValue
            }
            return PresentValue(value)
        }

        // Reads the clock value from the adaptation field of the packet with the given pid,
        // or returns the unset time marker: media3's TsUtil.readPcrFromPacket, of which this was a
        // copy.
        @JvmStatic
        fun readPcrFromPacket(packetBuffer: ParsableByteArray, startOfPacket: Int, pcrPid: Int): Long =
            TsUtil.readPcrFromPacket(packetBuffer, startOfPacket, pcrPid)

        @JvmStatic
        fun parseSyncStatus(statusName: String): SyncStatus? {
            // A linear, case-sensitive search that compares each entry's name from
            // ErrorReporter.syncStatusName with statusName; the first matching entry wins.
            val contentType = SyncStatus.entries.find { ErrorReporter.syncStatusName(it) == statusName }
            return contentType ?: run {
                // An unknown name is logged and mapped to null instead of throwing.
                Logger3.error("Unsupported db event sync status: $statusName")
                null
            }
        }

        @JvmStatic
        fun parseEventSyncStatus(statusName: String): EventSyncStatus? {
            // Runs the same lookup over EventSyncStatus entries, with the same name function and
            // the same error path.
            val status = EventSyncStatus.entries.find { ErrorReporter.syncStatusName(it) == statusName }
            return status ?: run {
                Logger3.error("Unsupported db event sync status: $statusName")
                null
            }
        }

        @JvmStatic
        fun setTransitionGroupCompat(view: ViewGroup, value: Boolean) {
            // From API 29 the call is made directly; below that, it is tried only while the shared
            // flag is still true.
            if (SDK_INT >= Build.VERSION_CODES.Q) {
                ViewGroupCompat.setTransitionGroup(view, value)
            } else if (transitionGroupAvailable) {
                try {
                    ViewGroupCompat.setTransitionGroup(view, value)
                } catch (e: NoSuchMethodError) {
                    // The method is missing on this device; don't try again
                    transitionGroupAvailable = false
                }

            }
        }

        @JvmStatic
        fun dispatchKeyEventCompat(
            unhandledKeyEventManager: KeyEventDispatcher.Component?,
            v: View?,
            consumer: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            // Without a manager nothing is dispatched. From API 28 the manager handles it. Before
            // that, Activity and Dialog dispatch as their own dispatchKeyEvent does, and other
            // callbacks try the view's unhandled-key listeners first and then the manager:
            // androidx.core's KeyEventDispatcher, of which this was a copy.
            if (unhandledKeyEventManager == null) return false
            return KeyEventDispatcher.dispatchKeyEvent(unhandledKeyEventManager, v, consumer, event)
        }

        @JvmStatic
        fun isKeyUnhandled(view: View, event: KeyEvent): Boolean {
            // Only before API 28; newer versions report false here. The views' unhandled-key
            // listeners get the event before the hierarchy: androidx.core's
            // KeyEventDispatcher.dispatchBeforeHierarchy, of which this was a copy.
            return KeyEventDispatcher.dispatchBeforeHierarchy(view, event)
        }

        @JvmStatic
        fun getBirthClubLinkText(context: Context, child: UserChild): String {
            val birthdate: String = child.birthdate
            // Order matters here: a TTC stage wins even when a birthdate is set, and an empty
            // birthdate falls back to the community home link.
            return when {
                StageUtils.isTtc(child.stageDay) -> {
                    context.getString(R.string.community__link__ttc_group)
                }

                birthdate.isEmpty() -> {
                    context.getString(R.string.community__link__home)
                }

                else -> {
                    try {
                        // Expects at least two dash-separated parts, month first and then year.
                        // With no dash, parts[1] throws IndexOutOfBoundsException, and the catch
                        // turns that into the home link.
                        val parts = birthdate.split("-")
                        val month = parts[0]
                        val year = parts[1]
                        when {
                            // Kotlin's split keeps empty parts, so a value like "x-" gives a month
                            // and an empty year and also falls back to the home link.
                            month.isEmpty() || year.isEmpty() -> {
                                context.getString(R.string.community__link__home)
                            }

                            else -> {
                                // Month and year become the format arguments of the birth club
                                // string resource, and any further parts are ignored.
                                context.getString(R.string.community__link__birth_club, month, year)
                            }
                        }
                    } catch (error: Throwable) {
                        Logger2.warn("BirthClubUtils", error) { "Failed to parse birthdate: $birthdate" }
                        context.getString(R.string.community__link__home)
                    }
                }
            }
        }
    }
}
