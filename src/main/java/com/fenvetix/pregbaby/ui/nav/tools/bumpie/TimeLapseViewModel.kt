/*
 * Holds a time-lapse generator for the current bumpies and runs it in viewModelScope. Progress is
 * exposed as LiveData and completion as a one-shot event. setBumpies must be called before
 * generateTimeLapse.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.authentication.viewModel.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeLapseViewModel(app: Application) : AndroidViewModel(app) {
    private var generator: TimeLapseGenerator? = null
    private val progress = MutableLiveData<Int>()

    val timeLapseProgress: LiveData<Int>
        get() = progress

    val timeLapsGeneratedEvent = SingleLiveEvent<Void>()

    fun setBumpies(bumpies: Map<Int, BumpieMemoryRecord?>) {
        // Each call replaces the generator. postValue lets the progress callback run off the main
        // thread, as it may during generation on the IO dispatcher.
        generator = TimeLapseGenerator(getApplication(), bumpies) { value: Int ->
            progress.postValue(value)
        }
    }

    /**
     * Generates a time lapse with the given width and height on the IO dispatcher,
     * then fires [timeLapsGeneratedEvent]. Does nothing until bumpies are set.
     */
    fun generateTimeLapse(
        width: Int,
        height: Int,
        bumpies: List<Int>,
        allPhotosAvailable: Boolean
    ) {
        // Captures the current generator, so a later setBumpies does not affect a run already
        // started.
        generator?.let {
            viewModelScope.launch {
                withContext(Dispatchers.IO) { it.generateTimeLapse(width, height, bumpies, allPhotosAvailable) }
                // Runs on the scope's main dispatcher only after withContext returns, so observers
                // see the event once generation has finished; cancelling the scope skips it.
                timeLapsGeneratedEvent.call()
            }
        }
    }
}
