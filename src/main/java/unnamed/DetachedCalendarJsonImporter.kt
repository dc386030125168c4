/*
 * Offers three standalone helpers. One builds a view-binding holder whose state sits in a
 * BindingViewModel scoped to the fragment and which observes the fragment's view lifecycle. The
 * other two build intents that open the main tab screen or the tools splitter screen, passing
 * their parameter as an extra.
 */
package unnamed

import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import kotlinx.serialization.descriptors.SerialDescriptor
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.fenvetix.database.FenvetixDatabase
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * Functions of CalendarJsonImporter's companion that nothing in the tree calls (a fragment's view
 * binding holder and two screen intents whose callers are not in the tree), kept apart so that they
 * may stay out of the build.
 */
object DetachedCalendarJsonImporter {
    @JvmStatic
    fun createViewBindingHolder(fragment: Fragment, bindingFactory: (View) -> Any?): ViewBindingHolder? {
        // Fragment.viewLifecycleOwner throws when the fragment has no view, so this may only be
        // called while the view exists.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val viewModelProvider = ViewModelProviderImpl(
            fragment.viewModelStore,
            fragment.defaultViewModelProviderFactory,
            fragment.defaultViewModelCreationExtras
        )
        val modelClass = BindingViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // The key uses ViewModelProvider's default key format, so the lookup shares its
            // instance with a plain get of BindingViewModel in the same store.
            val viewModel = viewModelProvider.getViewModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass
            )
            val holder = ViewBindingHolder(bindingFactory, viewLifecycleOwner, viewModel)
            // Registered on the view lifecycle, not the fragment's, so the holder receives events
            // tied to each view instance.
            viewLifecycleOwner.lifecycle.addObserver(holder.lifecycleObserver)
            return holder
        }
        // Reached only when the class has no qualified name; the null return happens only if
        // Errors.illegalArgument does not throw.
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels")
        return null
    }

    @JvmStatic
    fun createMainTabIntent(context: Context, tabAction: TabAction): Intent {
        val intent = Intent(context, MainTabActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainTabActivity in the task, removes any
        // activities above it, and delivers the intent to it instead of creating another instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("EXTRA.tabAction", tabAction)
        return intent
    }

    @JvmStatic
    fun createToolsSplitterIntent(context: Context, contentType: ToolsContentType): Intent {
        val intent = Intent(context, ToolsSplitterActivity::class.java)
        // The enum is sent by its name string rather than as a serializable value, so the
        // receiving side gets text such as "Articles" for an entry named Articles.
        intent.putExtra("EXTRA.contentType", contentType.name)
        return intent
    }
}
