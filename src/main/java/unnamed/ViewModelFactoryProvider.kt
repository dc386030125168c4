package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Builds a view model factory from the application component on each call (kinds 11, 12 and 24 of
 * the lambda group IndexedStringProvider, split out by role): the is-it-safe factories (11, 12) and
 * the tracker factory (24).
 */
class ViewModelFactoryProvider(val index: Int) : () -> Any {

  public override fun invoke(): Any =
      when (index) {
        // Indexes 11 and 12 differ only in the value passed to the factory.
        11 ->
            IsItSafeViewModelFactory(0).apply {
              val component = AppComponentHolder.appComponent
              application = component.applicationHolder.value as PregBabyApplication
              repository = component.isItSafeRepositoryProvider.get()
            }
        12 ->
            IsItSafeViewModelFactory(1).apply {
              val component = AppComponentHolder.appComponent
              application = component.applicationHolder.value as PregBabyApplication
              repository = component.isItSafeRepositoryProvider.get()
            }
        else ->
            TrackerViewModelFactory(2).apply {
              val component = AppComponentHolder.appComponent
              application = component.applicationHolder.value as PregBabyApplication
              trackerRepository = component.trackerRepositoryProvider.get()
              notifier = component.newTrackerNotifier()
              settings = component.appSettingsProvider.get()
              sessionStore = component.sessionStoreProvider.get()
            }
      }
}
