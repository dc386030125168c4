@file:JvmName("NoteEditing")

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/*
 * The note editor's saves (TrackingViewModel, AddNoteActivity): a new note is inserted, an edited
 * one updated in the calendar repository (which schedules the calendar sync); the saved note goes
 * to the screen as NoteSaved, a failure as the general error message. The loading flag is up while
 * a save runs.
 */

/** Updates the edited [note] and reports it. */
suspend fun TrackingViewModel.saveEvent(note: Note) {
    save(this, "Updating the note failed") {
        if (eventsRepository.updateEvent(note) > 0) note else null
    }
}

/** Inserts the new [note] (id 0) and reports it with its row id. */
suspend fun TrackingViewModel.addNote(note: Note) {
    save(this, "Adding the note failed") {
        val rowId = eventsRepository.insertEvent(note)
        if (rowId > 0) note.copy(id = rowId) else null
    }
}

/** Starts [addNote] in the view model's scope (the Java view model's entry). */
fun launchAddNote(viewModel: TrackingViewModel, note: Note) {
    viewModel.viewModelScope.launch { viewModel.addNote(note) }
}

/** The editor's state: whether a save runs. */
fun notesUiState(viewModel: TrackingViewModel, loading: Flow<Boolean>): LiveData<NotesUiData> =
    BaseViewModel.stateIn(viewModel, loading.map { NotesUiData(it) })

private suspend fun save(viewModel: TrackingViewModel, failure: String, block: suspend () -> Note?) {
    @Suppress("UNCHECKED_CAST")
    val loading = viewModel.loadingState as kotlinx.coroutines.flow.MutableStateFlow<Boolean>
    if (loading.value) return
    loading.value = true
    try {
        val saved = block()
        if (saved != null) {
            viewModel.emitEvent(NoteSaved(saved))
        } else {
            viewModel.showMessage(R.string.error__general)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Logger2.error("AddNote.Vm", e) { failure }
        viewModel.showMessage(R.string.error__general, e)
    } finally {
        loading.value = false
    }
}
