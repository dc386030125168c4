/*
 * Acts as the boundary factory when the installed WebView cannot serve androidx.webkit's boundary
 * interfaces. Each boundary getter that would reach into WebView code throws
 * UnsupportedOperationException with one identical message. Only getEmptyStringArray returns
 * normally, handing back EMPTY_STRINGS. A caller holding this factory therefore has no provider,
 * profile store, statics or converter to work with, and any such call fails at once rather than
 * returning null.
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
 * androidx.webkit's provider factory for a WebView APK without the support library boundary: every
 * boundary getter throws. Split out of MultiTypeAdapter2, whose kind R8 merged it into; library code
 * (androidx.webkit), which no app code calls.
 */
class IncompatibleWebViewProviderFactory : BoundaryFactory {
    /**
     * Every boundary getter in this class always throws UnsupportedOperationException. Nothing may
     * call them on a device where this instance is in use.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface = throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")

    /**
     * Declared to return the profile store, but the body is a throw expression. The call never
     * completes normally, and no profile store object exists behind this factory.
     */
    override fun getProfileStore(): ProfileStoreBoundaryInterface = throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")

    /**
     * Same throw for the statics boundary, so any static webkit feature that would be reached
     * through it fails at the first call instead of later.
     */
    override fun getStatics(): StaticsBoundaryInterface = throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")

    /**
     * Same throw for the converter, so no webkit object can be turned into its compat boundary
     * form through this factory. The message is repeated verbatim in all four throwing getters.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface = throw UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily")

    /**
     * The array is shared. Sharing is harmless only because it has no elements to change.
     */
    override fun getEmptyStringArray(): Array<String> = EMPTY_STRINGS
}
