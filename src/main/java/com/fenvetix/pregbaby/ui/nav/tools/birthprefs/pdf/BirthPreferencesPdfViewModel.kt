package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BirthPreferencePdfLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppCalendarTabCallbacks
import unnamed.Logger2

/**
 * The birth preferences PDF screen's view model (BirthPreferencesPdfActivity): renders the saved
 * preferences into the birth plan PDF (BirthPreferencePdfLoader's file, the one the screen shares
 * and opens), once, when the screen first observes it.
 */
class BirthPreferencesPdfViewModel(application: Application) : AndroidViewModel(application) {

    /** null while rendering, then Unit once the PDF is written, or the Throwable that stopped it. */
    private val state = MutableLiveData<Any?>(null)
    private var started = false

    /**
     * Delivers the rendering's state to [callbacks] while [owner] is alive: each value to onResult,
     * then rendering to onEmptyFeatureResult, the written PDF to onFeatureResult and a failure
     * (logged under [tag]) to onError. The first call starts the rendering.
     */
    fun observeEvents(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Unit>, tag: String) {
        if (!started) {
            started = true
            viewModelScope.launch {
                val written = withContext(Dispatchers.IO) { BirthPreferencePdfLoader(getApplication()).loadInBackground() }
                state.value = if (written == true) Unit else IllegalStateException(
                    getApplication<Application>().getString(R.string.generic_error_message)
                )
            }
        }
        state.observe(owner) { value ->
            callbacks.onResult(value)
            when (value) {
                null -> callbacks.onEmptyFeatureResult()
                is Throwable -> {
                    Logger2.error(tag, value, value.message)
                    callbacks.onError(value.message.orEmpty(), value)
                }
                else -> callbacks.onFeatureResult(Unit, false)
            }
        }
    }
}
