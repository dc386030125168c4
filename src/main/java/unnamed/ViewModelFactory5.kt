/*
 * Factory whose factoryId picks which view model create builds. Each constructor fixes the id and
 * stores four dependencies by position in the app, presenter, interactor and dataProvider slots,
 * whatever the slot names say. create casts them back to the types the chosen view model takes.
 * Ids 0 and 1 start empty, and their slots must be filled before create is called.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerViewModel

class ViewModelFactory5 private constructor(
    val factoryId: Int,
    var app: PregBabyApplication?,
    var presenter: Any?,
    var interactor: Any?,
    var dataProvider: Any?
) : ViewModelProviderFactory {

    // Dependencies for factories 0 and 1 are assigned after construction.
    constructor(factoryId: Int) : this(factoryId, null, null, null, null)

    /**
     * Id 2 slots hold the profile repository, the calendar data source and the preferences, in the
     * order ContractionTimerViewModel takes them.
     */
    constructor(
        app: PregBabyApplication,
        profileRepository: ProfileRepository,
        calendarDataSource: CalendarDataSource,
        appPreferences: AppPreferences
    ) : this(2, app, profileRepository, calendarDataSource, appPreferences)

    /**
     * Argument order puts the repository in the presenter slot and the parameter named presenter
     * in the interactor slot, matching the DailyReadsViewModel arguments.
     */
    constructor(
        app: PregBabyApplication,
        repository: DailyReadsRepository,
        presenter: LoyaltyProgramRepo,
        dataProvider: Analytics2
    ) : this(3, app, repository, presenter, dataProvider)

    constructor(
        app: PregBabyApplication,
        profileRepository: ProfileRepository,
        imagesRepository: ImagesRepository,
        appPreferences: AppPreferences
    ) : this(5, app, profileRepository, imagesRepository, appPreferences)

    /** The UK address capture's view model (UiViewModel): its postcode lookup service goes into the interactor slot, its feed cache into the data slot. */
    constructor(
        app: PregBabyApplication,
        profileRepository: ProfileRepository,
        postcodeService: PostcodeService,
        feedCache: FeedCache?
    ) : this(6, app, profileRepository, postcodeService, feedCache)

    /**
     * modelClass is never consulted, and the built view model is returned as T unchecked, so a
     * mismatched request fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: BaseViewModel = when (factoryId) {
            // Id 4 and its constructor, which no file builds, stand in DetachedViewModelFactory5.
            // For ids 0 and 1, an unset slot fails with a lateinit-style message naming it. Other
            // ids fail with NullPointerException or ClassCastException instead.
            0 -> {
                // Arguments are checked in order, so a factory with only app set fails naming
                // profileRepo.
                ConsentController(
                    app.orUninitialized("app"),
                    (presenter as ProfileRepository?).orUninitialized("profileRepo"),
                    (interactor as AppCalendarRepository?).orUninitialized("appCalendarRepo"),
                    (dataProvider as AppPreferences?).orUninitialized("prefs")
                )
            }
            1 -> {
                PromotionsViewModel(
                    app.orUninitialized("app"),
                    (presenter as ProfileRepository?).orUninitialized("profileRepo"),
                    (interactor as PromotionDateCalculator?).orUninitialized("appCalendarPromotionsRepo"),
                    (dataProvider as AppPreferences?).orUninitialized("prefs")
                )
            }
            2 -> {
                ContractionTimerViewModel(
                    app!!,
                    presenter as ProfileRepository,
                    interactor as CalendarDataSource,
                    dataProvider as AppPreferences
                )
            }
            3 -> {
                DailyReadsViewModel(
                    app!!,
                    presenter as DailyReadsRepository,
                    interactor as LoyaltyProgramRepo,
                    dataProvider as Analytics2
                )
            }
            5 -> {
                MyProfileViewModel(
                    app!!,
                    presenter as ProfileRepository,
                    interactor as ImagesRepository,
                    dataProvider as AppPreferences
                )
            }
            else -> {
                // Every id other than 0, 1, 2, 3 and 5 lands here, including 6. The data slot may
                // stay null because it is cast to a nullable FeedCache.
                UiViewModel(
                    app!!,
                    presenter as ProfileRepository,
                    interactor as PostcodeService,
                    dataProvider as FeedCache?
                )
            }
        }
        return viewModel as T
    }

    // Fails like an unset lateinit property when a dependency was never assigned.
    private fun <V> V?.orUninitialized(name: String): V =
        this ?: throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
}
