/*
 * Links the saved-state handle controller stored under the view model's tag to a state registry
 * and a lifecycle, once per controller. When the lifecycle is at INITIALIZED or at least STARTED,
 * the registry's recreation is scheduled at once. Otherwise an observer on the lifecycle is left
 * to do it later.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import android.provider.MediaStore
import android.text.InputFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.BitSet
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlin.jvm.functions.Function0
import kotlin.math.abs
import kotlin.math.floor
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

/**
 * Attaches a saved-state handle controller to its lifecycle and registry, and schedules the
 * registry's recreation check, as the saved-state view models need. This helper was merged into
 * AppHelpers3.
 */
object SavedStateLifecycleAttacher {

    @JvmStatic
    fun attachSavedStateLifecycle(
        ava1: CloseableRegistry,
        key: StateRegistry,
        stateProvider: LifecycleHost
    ) {
        // A missing controller, or one already attached, ends the call, so a second call for the
        // same view model changes nothing.
        val closeable = ava1.getCloseable("androidx.lifecycle.savedstate.vm.tag")
        val controller = closeable as StateHandleController?
        if (controller == null || controller.attached) return
        controller.attach(key, stateProvider)
        // The cast assumes the provider is a LifecycleImpl; any other LifecycleHost throws
        // ClassCastException here.
        val state = (stateProvider as LifecycleImpl).state
        if (state == LifecycleState2.INITIALIZED || state.isAtLeast(LifecycleState2.STARTED)) {
            key.scheduleRecreation()
        } else {
            // In a state between INITIALIZED and STARTED, such as CREATED, scheduling is left to
            // this observer, which holds both the lifecycle and the registry.
            stateProvider.addObserver(RecreationObserver(3, stateProvider, key))
        }
    }

}
