/*
 * Flattens a tree of content items into plain text. buildPlainText recurses into each container's
 * children, trims what they yield and appends it with a separator chosen by the item's kind. List
 * items get a "* " prefix and one newline. Paragraphs, block groups and headers end with a blank
 * line, and root content with one newline. Images, embeds, spacers, markers and the other listed
 * media kinds add nothing.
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

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppHelpers2 {
    /**
     * Example: a Paragraph holding Text "Hi" followed by a ListItem holding Text " a " builds
     * "Hi\n\n* a\n", and the final trim turns that into "Hi\n\n* a".
     */
    fun buildPlainText(els: List<ContentItem2>): String {
        val sb = StringBuilder()
        for (element in els) {
            // Text is appended untrimmed, so spaces between inline pieces survive; trimming
            // happens only at container level.
            when (element) {
                is Text -> { if (element.text.isNotEmpty()) sb.append(element.text) }
                is CaptionedBlock -> {
                    // start lets the check below see whether this block wrote anything at all.
                    val start = sb.length
                    val text: String = buildPlainText(element.children).trim()
                    if (text.isNotEmpty()) sb.append(text).append('\n')
                    // A null or blank caption is skipped; otherwise the trimmed caption gets its
                    // own line after the text, so children "Photo" with caption " credit " give
                    // "Photo\ncredit\n\n".
                    element.caption?.trim()?.let { cap ->
                        if (cap.isNotEmpty()) sb.append(cap).append('\n')
                    }
                    // This adds a blank line only when this block wrote text or a caption.
                    if (sb.length > start) sb.append('\n')
                }
                is BlockGroup -> { val text: String = buildPlainText(element.children).trim(); if (text.isNotEmpty()) { sb.append(text).append('\n').append('\n') } }
                is ListItem -> { val text: String = buildPlainText(element.children).trim(); if (text.isNotEmpty()) { sb.append("* ".plus(text)).append('\n') } }
                is Paragraph -> { val text: String = buildPlainText(element.children).trim(); if (text.isNotEmpty()) { sb.append(text).append('\n').append('\n') } }
                is RootContent -> { val text: String = buildPlainText(element.children).trim(); if (text.isNotEmpty()) sb.append(text).append('\n') }
                is Header -> { val text = element.heading.text.trim(); if (text.isNotEmpty()) { sb.append(text).append('\n').append('\n') } }
                is SpacerBlock, is Image, is EmbedBlock, is VideoIdentifier, is StageSymptom, is LinkCardBlock, is MarkerBlock -> {}
            }
        }
        // This trim strips the last item's trailing separators, so a nested call returns no
        // trailing newlines and the parent adds its own.
        return sb.toString().trim()
    }

}
