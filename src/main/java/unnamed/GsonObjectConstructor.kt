/*
 * Builds a new instance of a class during Gson deserialization in one of two ways, chosen by kind.
 * For kind 26, target is a constructor that takes no arguments, and it is invoked by reflection.
 * For any other kind, target is a class handed to InstanceCreators.DEFAULT. Failures are rethrown
 * with a message naming the constructor or class. Only target and kind are kept, so repeated
 * provide calls are independent.
 */
package unnamed

import com.fenvetix.pregbaby.databinding.BirthPreferencesInfoBinding

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment
import com.fenvetix.pregbaby.ui.nav.tools.babynames.details.BabyNameDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.tab.ToolsFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import com.google.firebase.encoders.EncodingException

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Gson's object constructor for a class without an InstanceCreator (its ConstructorConstructor: a
 * no-args constructor, kind 26, or the unsafe allocator), split out of MultiDispatcher, whose kind R8
 * merged it into. Library code (Gson, served): only the Gson copy (MultiRoleHolder) calls it.
 */
class GsonObjectConstructor(val target: Any, val kind: Int) : Provider2 {
    /**
     * Each call creates its own object, and nothing is cached here, so every deserialized value
     * gets a separate instance.
     */
    override fun provide(): Any? {
        when (kind) {
            // Kind 26 requires target to be a Constructor, and any other kind requires a Class. A
            // mismatched pair fails with ClassCastException at the cast.
            26 -> {
                val constructor = target as Constructor<*>
                var instance: Any? = null
                try {
                    // No arguments are passed, so the target must be a constructor that takes
                    // none.
                    instance = constructor.newInstance()
                } catch (e: java.lang.InstantiationException) {
                    // Java raises InstantiationException when the constructor's class is abstract.
                    // The message describes the constructor, and the cause is kept.
                    throw RuntimeException("Failed to invoke constructor '${ConstructorHelper.describe(constructor)}' with no args", e)
                } catch (e: InvocationTargetException) {
                    // Here the constructor body itself threw. The exception's cause is passed on
                    // instead of the reflective wrapper, so the thrown exception names the real
                    // failure.
                    ThrowHelper.fail("Failed to invoke constructor '${ConstructorHelper.describe(constructor)}' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    // The message presents this as unexpected, points to ReflectionAccessFilter
                    // and Java 9, and keeps the exception.
                    ThrowHelper.fail(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
                // Returns the object built by the constructor.
                return instance
            }
            else -> {
                // For any kind other than 26, target is the class itself, and the shared default
                // creator makes the object.
                val c = target as Class<*>
                try {
                    return InstanceCreators.DEFAULT.create(c)
                } catch (e: Exception) {
                    // Any exception from the default creator becomes one RuntimeException that
                    // keeps the cause. Its message names the class and three ways to supply an
                    // instance: an InstanceCreator, a TypeAdapter or a no-args constructor.
                    throw RuntimeException(
                        "Unable to create instance of $c. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }
}
