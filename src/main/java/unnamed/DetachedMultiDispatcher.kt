/*
 * Routes many unrelated callbacks through one class. The constructor's target is the object each
 * callback acts on, and kind chooses the variant where one interface method serves several uses.
 * provide creates instances reflectively, onMenuItemClick swaps the bottom-navigation fragment,
 * onApplyWindowInsets keeps toolbars and content clear of system bars, and sendRequest posts a
 * gzipped JSON body and turns the HTTP reply into a BackendResponse. The other methods cast target
 * and pass the event to it or to a view model, launching heavier work on Dispatchers.IO. No method
 * checks target's type before casting, so a mismatched target throws ClassCastException.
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
 * Kinds of MultiDispatcher that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedMultiDispatcher(
    val target: Any,
    val kind: Int,
) : ActivityEventListener, OnSuccessListener<Any?>, WindowInsetsListener, MenuItemClickListener, TargetListener, PositionListener, ChipCheckedListener, SuccessContinuation<Any?, Any?>, Provider2 {
    /**
     * Kind 26 holds a no-argument Constructor; every other kind holds a Class that
     * InstanceCreators.DEFAULT instantiates. Any failure is rethrown as a RuntimeException that
     * names the constructor or class.
     */
    override fun provide(): Any? {
        when (kind) {
            26 -> {
                val ctor = target as Constructor<*>
                try {
                    return ctor.newInstance()
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke $ctor with no args", e.targetException)
                } catch (e: Exception) {
                    throw RuntimeException("Failed to invoke $ctor with no args", e)
                }
            }
            else -> {
                val c = target as Class<*>
                try {
                    return InstanceCreators.DEFAULT.create(c)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $c. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Returns an already completed task whose result is the settings request held in target.
     */
    override fun then(p0: Any?): Task<Any?> {
        val settingsRequest = target as SettingsRequest
        val settingsResponse = p0 as SettingsResponse
        return Tasks.forResult(settingsRequest)
    }

    /**
     * Acts only on RESULT_OK with a bumpie in the intent. The updated copy is saved through the
     * view model, the old image file is deleted, and the new bumpie becomes mediaFile.
     */
    override fun onResultReceived(obj: Any?) {
        val b = target as BumpieDetailsActivity
        val c = obj as ChannelState
        if (c.resultCode == android.app.Activity.RESULT_OK) {
            IntentUtils.getBumpieFromIntent(c.data)?.let {
                // Without a view model neither the save nor the deletion below runs, yet mediaFile
                // is still replaced.
                val v = b.viewModel
                if (v != null) {
                    // isDownloaded is true when a file named localImageName exists in the app's
                    // private files directory, and the status time is the current wall-clock
                    // milliseconds.
                    val updated = it.copy(
                        isDownloaded = v.getApplication<Application>().getFileStreamPath(it.localImageName).exists(),
                        statusChangedTime = System.currentTimeMillis(),
                        contentType = ContentType.Updated
                    )
                    // The save runs on Dispatchers.IO in the scope obtained for the view model,
                    // off the main thread.
                    CoroutineLauncher.launch(
                        AppUtils2.getViewModelScope(v),
                        kotlinx.coroutines.Dispatchers.IO, null,
                        SwitchedSuspendLambda(v, updated, null, 1),
                        2
                    )
                }
                // the previously shown image is handed over for removal
                val mediaFile = b.mediaFile
                // mediaFile is read before it is replaced at the end, so the file removed belongs
                // to the bumpie shown until now. With no previous file, no local name or no view
                // model, nothing is deleted.
                if (mediaFile != null) {
                    val localImageName = mediaFile.localImageName
                    if (localImageName != null) {
                        val v1 = b.viewModel
                        if (v1 != null) {
                            v1.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                                // Deletes the old image from the app's private files.
                                v1.getApplication<Application>().deleteFile(localImageName)
                            }
                        }
                    }
                }
                // Assigned whether or not the save and the deletion were launched.
                b.mediaFile = it
            }
        }
    }

    /**
     * Sends one request and maps every outcome to a BackendResponse holding a status code, an
     * optional redirect URL and a wait in milliseconds. Write failures become 500 or 400, while a
     * failure while reading the reply propagates as IOException.
     */
    @Throws(IOException::class)
    fun sendRequest(request: BundleUtils): BackendResponse {

        val config = target as BackendConfig
        val url = request.url as URL
        val logTag = "TRuntime." + "CctTransportBackend"
        // The URL and, further down, the status code are logged only when the tag is loggable at
        // INFO.
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        // Opening the connection does not contact the server yet, and all settings below must be
        // applied before the body is written, because HttpURLConnection rejects request properties
        // once connected.
        val connection = url.openConnection() as HttpURLConnection
        // Connecting may take up to 30 000 ms, while the read timeout comes from the config.
        connection.connectTimeout = 30_000
        connection.readTimeout = config.readTimeout
        connection.doOutput = true
        // Redirects are not followed, so a 301, 302 or 307 reaches the status checks below and is
        // returned with its Location.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers declare a gzip-compressed JSON body and accept a gzip reply; the body
        // written below is compressed to match.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        // The key header is set only for a non-null key; otherwise the request is sent without it.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // ConnectException and UnknownHostException are IOExceptions, so they must be caught
        // before the IOException clause. Otherwise an unreachable host would be reported as 400
        // instead of 500.
        try {
            // Getting the output stream connects implicitly, so connection failures surface inside
            // this try.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { wrappedOutput ->
                    val encoderConfig = config.dataEncoder.encoderConfig as EncoderConfig
                    // Object, value and fallback encoders and the null-value rule come from the
                    // config's data encoder, so the JSON shape of the body depends on what is
                    // registered there.
                    val context = JsonEncoderContext(
                        BufferedWriter(OutputStreamWriter(wrappedOutput)),
                        encoderConfig.objectEncoders,
                        encoderConfig.valueEncoders,
                        encoderConfig.fallbackEncoder,
                        encoderConfig.ignoreNullValues
                    )
                    // The request is encoded straight into the gzip stream. Flushing the JSON
                    // writer pushes buffered text into the compressor before the use blocks close
                    // the gzip stream and its trailer is written.
                    context.add(request.requestBody as BackendRequest)
                    context.close()
                    context.jsonWriter.flush()
                }
            }
        } catch (connectExc: ConnectException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", connectExc)
            return BackendResponse(500, null, 0L)
        } catch (unknownHostExc: UnknownHostException) {
            TransportLogging.error("CctTransportBackend", "Couldn't open connection, returning with 500", unknownHostExc)
            return BackendResponse(500, null, 0L)
        } catch (encodingExc: EncodingException) {
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", encodingExc)
            return BackendResponse(400, null, 0L)
        } catch (ioExc: IOException) {
            // Any other I/O failure while writing, such as a connection lost mid-upload, is
            // reported as 400, like an encoding error.
            TransportLogging.error("CctTransportBackend", "Couldn't encode request, returning with 400", ioExc)
            return BackendResponse(400, null, 0L)
        }

        // Reading the code waits for the server's reply; an IOException here is not caught and
        // reaches the caller as declared.
        val responseCode = connection.responseCode
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Status Code: %d", responseCode))
        }
        TransportLogging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        TransportLogging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // gets data from the URL and returns a response based on the HTTP status
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // A 307 carrying a Location yields BackendResponse(307, that URL, 0). A 308 is not
            // listed, so it falls to the non-200 branch with a null URL.
            val url2 = URL(connection.getHeaderField("Location"))
            return BackendResponse(responseCode, url2, 0L)
        }
        // Any other non-200 code returns the code with no URL and zero wait, without reading the
        // body.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }
        // The body is unzipped only when the Content-Encoding header is exactly gzip; a missing or
        // different header reads the stream as is.
        connection.inputStream.use { body ->
            val bodyIn: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(body)
            } else {
                body
            }
            bodyIn.use {
                // Only nextRequestWaitMillis is taken from the parsed body, and the nested use
                // blocks close both streams before the response returns.
                val parse = ResponseParser.parse(BufferedReader(InputStreamReader(it)))
                return BackendResponse(responseCode, null, parse.nextRequestWaitMillis)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val b = target as BottomNavigationActivity
        // Pending arguments travel in the navigation view's tag and are cleared at once, so a
        // bundle is used by one click only; a tag that is not a Bundle counts as none.
        val tag = b.bottomNavigationView.tag
        val bundle: Bundle? = if (tag is Bundle) tag else null
        b.bottomNavigationView.tag = null
        val supportFragmentManager = b.supportFragmentManager
        // A fragment commit after state is saved throws, so the click is refused with false while
        // the manager is saved or destroyed.
        if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
            return false
        }
        // The current fragment counts only if it is a ChildHeaderFragment. Otherwise it is null,
        // every type check below succeeds, and a new fragment is created.
        var fragment = supportFragmentManager.findFragmentById(R.id.container) as? ChildHeaderFragment
        val fragment2: Fragment?
        when (item.itemId) {
            // Each tab creates its fragment and records the click only when the container does not
            // already show that type; reselecting a tab leaves fragment2 null.
            R.id.menu_home ->
                if (fragment !is HomeFeedFragment) {
                    fragment2 = HomeFeedFragment();
                    // The tracker receives the fragment being left (possibly null), the item title
                    // or "" when it has none, and two labels.
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Home",
                        "home"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_birthclub ->
                if (fragment !is CommunityFragment) {
                    fragment2 = CommunityFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Community",
                        "community"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_calendar ->
                if (fragment !is CalendarTabsFragment) {
                    fragment2 = CalendarTabsFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Calendar",
                        "calendar"
                    );
                    val x = b.navigationViewModel
                    if (x != null) {
                        // Selecting the calendar tab also starts the promotion work on
                        // Dispatchers.IO when a navigation view model exists.
                        CoroutineLauncher.launch(
                            AppUtils2.getViewModelScope(x),
                            kotlinx.coroutines.Dispatchers.IO, null,
                            PromotionSuspendLambda(x, null, 3),
                            2
                        )
                    }
                } else {
                    fragment2 = null;
                }
            R.id.menu_tools ->
                if (fragment !is ToolsFragment) {
                    fragment2 = ToolsFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Tools",
                        "tools"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_more ->
                if (fragment !is MoreFragment) {
                    fragment2 = MoreFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "More",
                        "more"
                    );
                } else {
                    fragment2 = null;
                }
            R.id.menu_discover ->
            {
                // The badge flag is read before it is cleared below, so the click label is
                // discover_number_navigation only when the badge was showing.
                val showDiscoveryIcon =
                    StoredValue.getValue((b.appPreferences as AppPreferences).shouldShowBadgeOnDiscoverTab) as Boolean
                if (fragment !is DiscoverTabFragment) {
                    fragment2 = DiscoverTabFragment();
                    BottomNavigationActivity.trackNavigationClick(
                        b,
                        fragment,
                        item.title ?: "",
                        "Discover",
                        if (showDiscoveryIcon) "discover_number_navigation" else "discover"
                    );
                    val x = b.navigationViewModel
                    if (x != null) {
                        // Opening the discover tab turns the badge preference off through the
                        // navigation view model's preferences.
                        StoredValue.setValue(
                            (x.preferences as AppPreferences).shouldShowBadgeOnDiscoverTab, false, null, 6
                        );
                    }
                } else {
                    fragment2 = null;
                }
            }

            else ->
                fragment2 = null;
        }
        // A reselect or an unknown item id keeps the current fragment and hands it the bundle,
        // which may be null. For example, tapping Home while HomeFeedFragment shows calls
        // setupContent(bundle), commits nothing and still returns true.
        if (fragment2 == null) {
            if (fragment != null) {
                fragment.setupContent(bundle)
            }
            return true;
        }
        // The bundle becomes the new fragment's arguments only when present, and then one
        // committed transaction replaces the container's fragment.
        bundle?.let { fragment2.arguments = it }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment2, null).commit()
        return true;
    }

    override fun onCheckedChanged(group: ChipGroup, list: ArrayList<Int>) {
        val b = target as BumpiesFragment
        // An empty selection changes nothing. Otherwise only the first checked chip id decides the
        // filter, and an unknown id maps to All, just as chip_all does.
        if (list.isNotEmpty()) {
            val valueOf = list.firstOrNull()
            val filter = when (valueOf) {
                R.id.chip_all -> BumpiesFilter.All
                R.id.chip_tri_1 -> BumpiesFilter.TrimesterOne
                R.id.chip_tri_2 -> BumpiesFilter.TrimesterTwo
                R.id.chip_tri_3 -> BumpiesFilter.TrimesterThree
                else -> BumpiesFilter.All
            }
            val v = b.viewModel
            if (v != null) {
                // The filter is applied in the view model's scope on Dispatchers.IO; with no view
                // model nothing happens.
                CoroutineLauncher.launch(
                    AppUtils2.getViewModelScope(v),
                    kotlinx.coroutines.Dispatchers.IO, null,
                    ActionSuspendLambda(v, filter, null, 6),
                    2
                );
            }
        }
    }

    /**
     * Casts target and the result, then passes the app-set id info to the static handle of
     * AppSetIdHandler.
     */
    override fun onSuccess(obj: Any?) {
        AppSetIdHandler.handle(target as AppSetIdHandler, obj as AppSetIdInfo)
    }

    override fun accept(tab: TabItem, i: Int) {
        val dataSource = target as TabTitleSource
        // The tab's text is the source's title at the same position i.
        tab.setText(dataSource.titleAt(i))
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            // Kind 10 passes the media source with the listener to one BasePreloadManager static;
            // other kinds pass the preload exception with the listener to another.
            10 -> BasePreloadManager.e(target as MediaSource, obj as PreloadManagerListener)
            else -> BasePreloadManager.d(target as PreloadException, obj as PreloadManagerListener)
        }
    }

    /**
     * Each branch applies the top inset to the toolbar's top margin (for kind 24, the app bar's
     * top padding) and sets the content view's bottom padding to the bottom inset, keeping its
     * other paddings. Returning CONSUMED stops the insets from reaching child views. With a 63 px
     * status bar and a 126 px navigation bar, type 519 gives top 63 and bottom 126; type 527 adds
     * the keyboard, so an 800 px keyboard makes the bottom 800, the largest of the combined
     * insets.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // 519: system bars and display cutout, 527: the same plus the keyboard, 2: navigation bars, 8: keyboard
        when (kind) {
            0 -> {
                // AboutActivity
                val b = target as AnswersBinding
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val textView: View = b.textView as TextView
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            1 -> {
                // AddBabyActivity
                val b = target as FormBinding
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = b.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            2 -> {
                // AddPregnancyActivity
                val b = target as FormBinding
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = b.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            4 -> {
                val b = target as LayoutBinding2
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val coordinator: View = b.coordinator as CoordinatorLayout
                coordinator.setPadding(coordinator.getPaddingLeft(), coordinator.getPaddingTop(), coordinator.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            5 -> {
                val activity = target as BabyNameDetailsActivity
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(activity.binding.toolbar, 0, insetValues.top, 0, 0, 13)
                val root = activity.binding.root
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            // Kind 7 (the baby names list's insets) stands in BindingInsetsListener.
            9 -> {
                val b = target as LayoutBinding
                val insetsImpl = insets
                // Type 527 includes the keyboard, so the fragment container's bottom padding grows
                // to keep its content above it.
                val insetValues = insetsImpl.getInsets(527)
                AppHelpers3.setViewMargins(b.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val container: View = b.fragmentContainer as FragmentContainerView
                container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), insetValues.bottom)
                // collapse the app bar while the keyboard is shown
                val keyboardInsets = insetsImpl.getInsets(8)
                // A zero keyboard inset leaves the app bar as it is; this branch never expands it
                // again.
                if (keyboardInsets.bottom > 0) {
                    (b.appBar as AppBarLayout).setExpanded(false)
                }
                return WindowInsetsCompat.CONSUMED
            }
            12 -> {
                val activity = target as BirthPreferencesActivity
                // Like kind 9, this branch uses 527, so the content is padded above the keyboard
                // while it is shown.
                val insetValues = insets.getInsets(527)
                AppHelpers3.setViewMargins(activity.binding.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = activity.binding.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            13 -> {
                // BirthPreferencesInfoActivity
                val b = target as BirthPreferencesInfoBinding
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = b.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            14 -> {
                val activity = target as BirthPreferencesPdfActivity
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(activity.binding.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val scrollView: View = activity.binding.scrollView as NestedScrollView
                scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            15 -> {
                val activity = target as BookmarksActivity
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(activity.binding.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val recyclerView: View = activity.binding.recyclerView as RecyclerView
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            21 -> {
                // CalendarSearchActivity
                val b = target as CalendarSearchBinding
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = b.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            24 -> {
                // CommunityPromoActivity
                val b = target as CommunityPromoBinding
                val insetValues = insets.getInsets(519)
                val appBar: View = b.appBar as AppBarLayout
                // This branch pads the app bar itself instead of setting a toolbar margin, keeping
                // the app bar's other paddings.
                appBar.setPadding(appBar.getPaddingLeft(), insetValues.top, appBar.getPaddingRight(), appBar.getPaddingBottom())
                val coordinator: View = b.coordinator as CoordinatorLayout
                coordinator.setPadding(coordinator.getPaddingLeft(), coordinator.getPaddingTop(), coordinator.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            28 -> {
                val activity = target as ContentCollectionLandingActivity
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(activity.binding.toolbar, 0, insetValues.top, 0, 0, 13)
                val content = activity.binding.content
                content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // ContentCollectionTopicsFilterActivity
                val b = target as TopicsFilterBinding
                // Every kind without its own branch lands here and expects a TopicsFilterBinding;
                // its root view takes the bottom padding.
                val insetValues = insets.getInsets(519)
                AppHelpers3.setViewMargins(b.toolbar as Toolbar, 0, insetValues.top, 0, 0, 13)
                val coordinator: View = b.root
                coordinator.setPadding(coordinator.getPaddingLeft(), coordinator.getPaddingTop(), coordinator.getPaddingRight(), insetValues.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
