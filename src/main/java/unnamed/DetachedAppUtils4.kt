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
import com.jwplayer.api.json.helpers.CaptionJsonHelper
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import java.util.UUID
import java.util.regex.Pattern

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppUtils4 {
    /**
     * (From AppUtils4; nothing reads it.) Besides pooling, this object is the comparator that
     * addLinks sorts its matches with.
     */
    @JvmField
    val pool: ObjectPool<LinkMatch> = ObjectPool<LinkMatch>(14)
    /** The JW Player SDK's playlist item JSON helper (its player internals build it; they stay out of the build). */
    @JvmStatic
    fun createPlaylistItemJsonHelper(): PlaylistItemJsonHelper {
        return PlaylistItemJsonHelper(
            JsonFieldParser(2),
            JsonFieldParser(7),
            CaptionJsonHelper(),
            AdConfigHelper(24),
            JsonCodec()
        )
    }

    @JvmStatic
    fun launchInScope(
        itemDetails: ItemDetails,
        adEvent: AdEvent2,
    ) {
        // Falls back to the default dependency when none is currently set, so the work always
        // has one.
        val dependency = DependencyHolder.current ?: DefaultDependency.INSTANCE
        // The work runs on the background dispatcher in the app-wide scope. The caller does
        // not wait for it and gets no handle to it.
        CoroutineLauncher.launch(
            AppCoroutineScope.instance,
            Dispatchers.IO,
            null,
            SuspendWorkLambda(
                itemDetails,
                adEvent,
                dependency,
                null,
                0
            ),
            2
        )
    }


    /** JW Player's playlist item JSON helper (from AppUtils4; its callers are JW Player internals). */
    @JvmStatic
    fun createPlaylistItemJsonHelper(): com.jwplayer.api.json.helpers.PlaylistItemJsonHelper {
        return com.jwplayer.api.json.helpers.PlaylistItemJsonHelper(
            JsonFieldParser(2),
            JsonFieldParser(7),
            com.jwplayer.api.json.helpers.CaptionJsonHelper(),
            AdConfigHelper(24),
            JsonCodec()
        )
    }
}
