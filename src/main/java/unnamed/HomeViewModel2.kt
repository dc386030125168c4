package unnamed

import androidx.lifecycle.SavedStateHandle
import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.abtests.BcRemoteConfig

class HomeViewModel2 internal constructor(
    application: PregBabyApplication,
    savedStateHandle: SavedStateHandle,
    psshData: PsshData,
    profileRepository: ProfileRepository,
    calendarContentRepository: CalendarContentRepository,
    readSource: ContentCollectionRepository,
    asyncOperationOwner: AsyncOperationOwner,
    dailyReadsRepository: DailyReadsRepository,
    multiTypeHolder: MultiTypeHolder,
    cacheDataSourceFactory: CommunityGroupsRepository,
    repository2: Repository2,
    delayOwner: DelayOwner,
    notificationRepository: NotificationRepository,
    dependencyHolder: AppCalendarRepository,
    dependencyHolder2: AppCalendarRepository,
    promotionDateCalculator: PromotionDateCalculator,
    nodeParser: NodeParser,
    nodeParser2: NodeParser,
    slotHolder: SlotHolder,
    storyRepository: StoryRepository,
    cacheDataSourceFactory2: ContentCollectionRepository,
    loyaltyProgramRepo: LoyaltyProgramRepo,
    appPreferences: AppPreferences,
    abTesting: AppFeatureFlags,
    messageStateDelegate: MessageStateDelegate,
    tracker: BcRemoteConfig,
) : BaseStatefulViewModel(application) {
  val appPreferences: AppPreferences

  val contentDataSource: ContentDataSource

  val readsSection: CalendarRepository2

  val multiTypeSection: MultiTypeSection

  val cacheSection: CacheSection

  val promotionSection: PromotionSection

  val visualizationSection: SymptomVisualizationViewModel?

  val repositorySection: FeedSection

  val delaySection: PromotionSection

  val nodeSection: FeedSection

  val notificationModule: FlowWrapper

  val flagsModule: FeedModule

  val storySection: FeedSection

  val cacheSection2: FeedSection

  val loyaltyComponent: HomeLoyaltySection

  val providerSection: FeedSection

  val readsSection2: CalendarRepository2

  val defaultModule: FeedModule

  override val state: androidx.lifecycle.LiveData<*>

  init {
    this.appPreferences = appPreferences
    // All sections and launched tasks share this view model scope.
    val scope = ViewModelScopes.scopeOf(this)
    val dataSource = ContentDataSource(application, psshData, appPreferences, profileRepository,
      slotHolder, scope)
    // The content source is registered directly, not through observers. Its output feeds every
    // section built below.
    trackJob(dataSource)
    contentDataSource = dataSource
    val output = contentDataSource.output
    // This cast throws if the output is not a flow.
    val source = output as kotlinx.coroutines.flow.Flow<Any?>
    val calendarSection = CalendarSection(calendarContentRepository, source)
    // This calendar is reused by the delay section and a later feed section, so this section must
    // be built first.
    val calendar = calendarSection.calendar
    observers.add(calendarSection)
    val reads = CalendarRepository2(application, dailyReadsRepository, tracker, source)
    observers.add(reads)
    readsSection = reads
    val multiType = MultiTypeSection(application, tracker, multiTypeHolder, appPreferences, source)
    observers.add(multiType)
    multiTypeSection = multiType
    val cache = CacheSection(application, tracker, cacheDataSourceFactory, appPreferences, source)
    observers.add(cache)
    cacheSection = cache
    val promotion = PromotionSection(application, savedStateHandle, dependencyHolder2,
      promotionDateCalculator, dependencyHolder, tracker, source)
    observers.add(promotion)
    promotionSection = promotion
    // Only the "visualization" home variant gets the visualization section
    val visualization: SymptomVisualizationViewModel?
    if (tracker.homeVariant.value == "visualization") {
      visualization = SymptomVisualizationViewModel(application, savedStateHandle, dependencyHolder2, tracker,
        appPreferences, messageStateDelegate, source)
      // When the variant differs, no visualization section is built and nothing is added to
      // sources.
      observers.add(visualization)
    } else {
      visualization = null
    }
    visualizationSection = visualization
    val repositoryFeed = FeedSection(application, repository2, appPreferences, source)
    observers.add(repositoryFeed)
    repositorySection = repositoryFeed
    val delay = PromotionSection(delayOwner, source, calendar)
    observers.add(delay)
    delaySection = delay
    val nodeFeed = FeedSection(nodeParser, source)
    observers.add(nodeFeed)
    nodeSection = nodeFeed
    val notifications = FlowWrapper(notificationRepository)
    observers.add(notifications)
    notificationModule = notifications
    val flags = FeedModule(application, abTesting, nodeParser2, source)
    observers.add(flags)
    flagsModule = flags
    val stories = FeedSection(application, storyRepository, source)
    observers.add(stories)
    storySection = stories
    val cacheFeed = FeedSection(application, cacheDataSourceFactory2, source)
    observers.add(cacheFeed)
    cacheSection2 = cacheFeed
    // The loyalty module: the user's loyalty profile, eligibility, participation and streak
    // challenge for each content bundle.
    val loyalty = HomeLoyaltySection(application, loyaltyProgramRepo, appPreferences, tracker, source)
    observers.add(loyalty)
    loyaltyComponent = loyalty
    // The page view id section: each page view id handed to it (update) becomes a PageViewIdUpdate.
    val provider: (Any?) -> Any? = { pageViewId -> PageViewIdUpdate(pageViewId as String?) }
    val providerFeed = FeedSection(provider)
    observers.add(providerFeed)
    providerSection = providerFeed
    // The ad list is built for each loaded user (the user section's UserLoaded, as its reducer reads it).
    val reads2 = CalendarRepository2(application, tracker, CalendarSection(source).state)
    observers.add(reads2)
    readsSection2 = reads2
    val defaults = FeedModule(10)
    observers.add(defaults)
    defaultModule = defaults
    // The startup task is launched after the named sections exist, while the remaining sections
    // are still being added.
    CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null,
      HomeStartupTask(this, null, 0), 3)
    observers.add(CalendarSection(source))
    observers.add(WeekNavigationSection(1, source, application))
    observers.add(FeedSection(application, tracker, appPreferences, source, calendar))
    observers.add(FeedModule(tracker, source))
    observers.add(FeedModule(application, asyncOperationOwner, source))
    observers.add(FeedSection(application, source))
    observers.add(WeekNavigationSection(0, source, application))
    observers.add(TrackingSection(application, tracker, source))
    // This is called only after every section has been added to observers.
    val stateSource = combineStates()
    // Positional arguments; lists start empty and ConsentLoading slots start before any load.
    val initialState = HomeFeedData(null, null, null, null, null, false, false, null, false, null,
      ConsentLoading(), null, null, null, null, null, null, null, null, emptyList(), false, null,
      emptyList(), null, null, 0, 0, null, ConsentLoading(), ConsentLoading(), ConsentLoading(), false, false,
      true, Disabled, null, null)
    val reducer = HomeFeedStateReducer(this, null, 9)
    // UI state is a running reduction over stateSource, starting from initialState.
    val stateFlow = FlowOperator(initialState, 1, stateSource, reducer)
    // Each reduced HomeFeedData reaches the screen as loaded content (FlowStep2 kind 8).
    state = BaseViewModel.stateIn(this, kotlinx.coroutines.flow.flow<Any?> { stateFlow.collect(FlowStep2(this, 8)) }, null, 5)
  }

  fun uiState(): androidx.lifecycle.LiveData<*> = state

  fun onAction(action: HomeAction) {
    // Each action is launched as its own coroutine in the view model scope.
    CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null,
      ActionTask(this, action, null, 9), 3)
  }

  /** The loyalty module's retry: the loyalty profile loaded again, which the module's state follows. */
  suspend fun retry() {
    loyaltyComponent.loyaltyProgramRepo.refreshCachedResult()
  }

  /**
   * This throws NullPointerException until the content source has read a stage day.
   */
  fun currentStage(): StageDay = contentDataSource.stageState.value!!
}
