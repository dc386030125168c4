/*
 * Supplies two shared pieces: an executor-backed dispatcher resolved from a dependency container,
 * and one process-wide SharedComponent built lazily on first request. The component lives in the
 * companion's volatile cachedComponent, so every instance and thread gets the same object once it
 * exists.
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
 * The Firebase component wiring R8 merged into MultiTypeAdapter2: the executor provider (the
 * executor bound under ExecutorQualifier) and the shared component built once per process. Library
 * code (Firebase), which no app code calls.
 */
class FirebaseSharedComponents : ComponentProvider {
    /**
     * Looks the Executor up under its ExecutorQualifier-qualified key and hands it to
     * DispatcherFactory.fromExecutor.
     */
    override fun provideExecutor(container: DependencyContainer): Any {
        val instance = container.get(QualifiedKey(ExecutorQualifier::class.java, Executor::class.java))
        return DispatcherFactory.fromExecutor(instance as Executor)
    }

    /**
     * The volatile read serves the common case without a lock. Inside the lock, the return in let
     * leaves getComponent at once when another thread finished building first, so the shown code
     * builds only one component.
     */
    fun getComponent(context: Context): SharedComponent {
        val cached = cachedComponent
        if (cached == null) {
            val created = synchronized(FirebaseSharedComponents) {
                cachedComponent?.let { return it }
                val builder = ComponentBuilder(13, false)
                // The application context is kept rather than the caller's, so the cached
                // component does not hold an activity or another short-lived context.
                val applicationContext = context.applicationContext
                val contextHolder = ContextHolder()
                contextHolder.context = applicationContext
                builder.contextHolder = contextHolder
                builder.factory = KindedFactory(17)
                builder.options = ComponentOptions()
                builder.adapter = MultiAdapter(7)
                val built = builder.build()
                // It is stored before the lock is released, so the next caller's unlocked read
                // finds it.
                cachedComponent = built
                built
            }
            return created
        }
        return cached
    }

    companion object {
        /**
         * Volatile makes a component written inside the lock visible to the unlocked read at the
         * start of getComponent.
         */
        @Volatile
        @JvmField
        var cachedComponent: SharedComponentImpl? = null
    }
}
