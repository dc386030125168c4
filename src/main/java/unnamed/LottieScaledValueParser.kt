/*
 * Reads one number with JsonNumbers.readNumber and multiplies it by a scale. The kind fixed at
 * construction picks the result: kind 12 returns the unrounded product, and any other kind returns
 * Math.round of it. One instance therefore always yields the same kind of value. The return type
 * is Any, so callers must cast according to the kind they built.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.more.profile.add.pregnancy.AddPregnancyActivity
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.apollographql.apollo3.api.Optional.Present
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.PreferencesProto.StringSet as StringSetProto
import androidx.datastore.preferences.PreferencesProto.Value as PreferenceValue
import androidx.datastore.preferences.PreferencesProto.Value.ValueCase as PreferenceValueCase
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.Internal
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import okhttp3.ResponseBody
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * Lottie's scaled number parser (kind 12 keeps the fraction, the others round), split out of
 * MultiTypeAdapter2. Library code (Lottie's parser copy), which no app code calls.
 */
class LottieScaledValueParser(@JvmField val kind: Int) {
    /**
     * Kind 12 keeps the fractional product. Every other kind rounds it with Math.round, so halves
     * round up: 2.5 * 3 = 7.5 becomes 8.
     */
    fun scaleValue(reader: NumberReader, scale: Float): Any =
        when (kind) {
            // Kind 12 keeps the fraction: 1.2 with scale 2 gives 2.4, where another kind gives 2.
            // Math.round sends ties toward positive infinity, so -0.5 with scale 5, which is -2.5,
            // becomes -2 rather than -3.
            12 -> JsonNumbers.readNumber(reader) * scale
            else -> Math.round(JsonNumbers.readNumber(reader) * scale)
        }
}
