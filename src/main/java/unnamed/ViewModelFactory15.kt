/*
 * Builds the appointment view model for type 0 and the tracking view model for any other type.
 * Both are built from the application and a calendar repository taken from the app component.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelFactory15(
    private val type: Int,
) : ViewModelProviderFactory {

    lateinit var app: PregBabyApplication

    lateinit var appCalendarRepo: AppCalendarRepository

    /**
     * Only type 1 fills the lateinit fields here from the app component, and create needs both of
     * them to build either model.
     */
    init {
        if (type == 1) {
            val component = App.appComponent
            app = component.applicationHolder.value as PregBabyApplication
            appCalendarRepo = component.createCalendarRepo()
        }
    }

    override fun <T : ScreenModel> create(modelClass: Class<T>, extras: ModelExtras): T {
        return when (type) {
            0 -> AppointmentViewModel(app, appCalendarRepo)
            else -> TrackingViewModel(app, appCalendarRepo)
        } as T
    }
}
