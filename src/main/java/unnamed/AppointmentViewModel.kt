package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository

/** The appointment editor's state: [isLoading] while a save runs. */
data class AppointmentUiState(val isLoading: Boolean)

/**
 * The appointment editor's view model (AddAppointmentActivity; ViewModelFactory15 kind 0): saves a
 * new appointment or an edited one in the calendar repository (which schedules the calendar sync),
 * then hands the screen the saved entry as [AppointmentSaved].
 */
class AppointmentViewModel(
    app: PregBabyApplication,
    private val repository: AppCalendarRepository,
) : BaseViewModel(app) {

    private val uiStateData = MutableLiveData(AppointmentUiState(false))

    override val uiState: LiveData<AppointmentUiState>
        get() = uiStateData

    /** Inserts [appointment] (id 0) or updates it; a failed save shows the error and keeps the screen open. */
    suspend fun saveEntry(appointment: Appointment) {
        if (uiStateData.value?.isLoading == true) return
        uiStateData.postValue(AppointmentUiState(true))
        try {
            val saved = if (appointment.id == 0L) {
                val rowId = repository.insertEvent(appointment)
                if (rowId > 0) appointment.copy(id = rowId) else null
            } else {
                if (repository.updateEvent(appointment) > 0) appointment else null
            }
            if (saved != null) {
                emitEvent(AppointmentSaved(saved))
            } else {
                showMessage(com.fenvetix.pregnancytracker.R.string.error__general)
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Logger2.error("AddAppointment.Vm", e) { "Saving the appointment failed" }
            showMessage(com.fenvetix.pregnancytracker.R.string.error__general, e)
        } finally {
            uiStateData.postValue(AppointmentUiState(false))
        }
    }

    /** Builds the view model over the application and the calendar repository of the app's component. */
    companion object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = App.appComponent
            return AppointmentViewModel(
                component.applicationHolder.value as PregBabyApplication,
                component.createCalendarRepository(),
            ) as T
        }
    }
}
