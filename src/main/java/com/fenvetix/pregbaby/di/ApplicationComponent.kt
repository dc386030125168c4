/*
 * Declares the Dagger component that builds the app-wide object graph from ApplicationModule and
 * AuthModule and exposes it in two ways. Most members are members-injection methods: a class
 * passes itself to the overload for its own type, and Dagger fills that type's @Inject fields and
 * methods from the graph's bindings. The few no-argument methods at the end are provision methods
 * that hand single objects out of the graph to code that does not inject itself. Because the
 * component is @Singleton, each @Singleton-scoped binding is created once per component instance
 * and shared by every target injected through it. Targets therefore see the same objects only when
 * they all go through the same component instance.
 */
package com.fenvetix.pregbaby.di

import com.fenvetix.authentication.di.AuthModule
import com.fenvetix.authentication.viewModel.AuthRepository
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.analytics.CustomDimensionUtil
import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint
import com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.api.retrofit.SearchApi
import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker
import com.fenvetix.pregbaby.api.service.IsItSafeDataLoader
import com.fenvetix.pregbaby.api.service.IsItSafeTimestampService
import com.fenvetix.pregbaby.api.service.tool.ToolDataWorker
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.common.ShareActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksAdapter
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel
import com.fenvetix.pregbaby.ui.nav.calendar.ProcessDeepLinkWorker
import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyConfirmationDialog
import com.fenvetix.pregbaby.ui.nav.calendar.loader.BumpiePromotionLoader
import com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.calendar.search.SearchLoader
import com.fenvetix.pregbaby.ui.nav.calendar.search.SearchResultViewHolder
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreApi
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreRepository
import com.fenvetix.pregbaby.ui.nav.community.CommunityViewModel
import com.fenvetix.pregbaby.ui.nav.community.NativeCommunityFragment
import com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment
import com.fenvetix.pregbaby.ui.nav.home.BumpieModuleFragment
import com.fenvetix.pregbaby.ui.nav.home.DailyReadsFragment
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragment
import com.fenvetix.pregbaby.ui.nav.home.HomeFragment
import com.fenvetix.pregbaby.ui.nav.home.LocaleChangeListener
import com.fenvetix.pregbaby.ui.nav.home.MeasurementsFragment
import com.fenvetix.pregbaby.ui.nav.home.SalutationFragment
import com.fenvetix.pregbaby.ui.nav.home.StageExperienceActivity
import com.fenvetix.pregbaby.ui.nav.home.WeekDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.home.polls.PollsFragment
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsRepository
import com.fenvetix.pregbaby.ui.nav.landing.PhysicalAddressActivity
import com.fenvetix.pregbaby.ui.nav.landing.StateInsurerLoader
import com.fenvetix.pregbaby.api.loader.GetPollResultsLoader
import com.fenvetix.pregbaby.api.loader.SubmitPollLoader
import com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity
import com.fenvetix.pregbaby.ui.nav.landing.datePicker.ControlDatePickerController
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment
import com.fenvetix.pregbaby.ui.nav.more.profile.ChildSwitcherAdapter
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.ReportLossActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildKeptDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildRemovedDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.ClaimAvatarLoader
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoReceiptLoader
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoUploadLoader
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker
import com.fenvetix.pregbaby.ui.nav.newSignup.LoginActivity
import com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.ui.nav.tools.PhotosBaseGalleryActivity
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesAdapter
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.ScopedStorageMigrationWorker
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieGalleryActivity
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseActivity
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseFragment
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpiePicViewHolder
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.PlaybackActivity
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseActivity
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseGenerator
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsAdViewHolder
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoDownloadService
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoPathHelper
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.ChildGrowthTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.DetailFragment
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.AllFragment
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.BodyAdViewHolder
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.ChartViewHolder
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DataRetrieveLoader
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DetailChartDataLoader
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthEntryManager
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.AdViewHolder
import com.fenvetix.pregbaby.ui.nav.tools.kicktracker.KickTrackerSessionAdapter
import com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoListActivity
import com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoViewHolder
import com.fenvetix.pregbaby.ui.notifications.BootReceiver
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService
import com.fenvetix.pregbaby.ui.notifications.DebugNotificationWorker
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity
import com.fenvetix.pregbaby.ui.video.JWPlayerRepository
import com.fenvetix.pregbaby.ui.webview.PregBabyWebView
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataService
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetProviderSmall
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataWorker
import com.fenvetix.pregbaby.ui.video.VideoDataLoader
import com.fenvetix.pregbaby.ui.widget.homescreen.WidgetNightlyDataService
import com.fenvetix.pregbaby.util.AwsUtil
import com.fenvetix.pregbaby.util.PregBabyAppLifeCycleObserver
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarAdapter
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.HeaderViewHolder
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.NavigationViewHolder
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.PollViewHolder
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpiePhotoPathHelper
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsBodyNativeAdViewHolder
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsTitleNativeAdViewHolder
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(
    modules =
        [
            ApplicationModule::class,
            AuthModule::class
        ]
)
interface ApplicationComponent {
        fun inject(ar: AuthRepository?)
        fun inject(ba: PregBabyApplication?)
        /**
         * This parameter is non-null, so Kotlin callers must hold a non-null reference to reach
         * this overload. The T? overloads accept a nullable reference at compile time.
         */
        fun inject(stageGeneratorHolder: CustomDimensionUtil.StageGeneratorHolder)

        fun inject(bce: FenveTixEndpoint?)
        fun inject(gqle: GraphqlEndpoint?)
        fun inject(bcwae: ToolsSyncApiEndpoint?)

        fun inject(mvm: MemberViewModel?)
        fun inject(sapi: SearchApi?)
        fun inject(fws: FullCalendarDownloadWorker?)
        fun inject(iiss: IsItSafeDataLoader?)
        fun inject(iists: IsItSafeTimestampService?)
        /**
         * IsItSafeTimestampWorker is written with its full package path because it has no import.
         * Only the parameter type decides which overload is picked, so the path is just spelling.
         */
        fun inject(worker: com.fenvetix.pregbaby.api.service.IsItSafeTimestampWorker)
        fun inject(toolDataWorker: ToolDataWorker?)

        /**
         * Datastore is injected here and also returned by datastore() further down. This overload
         * only fills fields of a Datastore that already exists, so code creating one outside the
         * graph must call it before those fields are read.
         */
        fun inject(ds: Datastore?)
        fun inject(databaseHelper: DatabaseHelper?)

        fun inject(ba: BaseActivity?)
        fun inject(bf: BaseFragment?)
        fun inject(shareActivity: ShareActivity?)

        fun inject(activity: MainTabActivity?)
        fun inject(bookmarksActivity: BookmarksActivity?)
        fun inject(ba: BookmarksAdapter?)
        fun inject(detailActivity: CalendarDetailActivity?)
        fun inject(cm: CalendarModel?)
        /**
         * Members injection never creates the target. Dagger only sets fields on the instance
         * passed in, which suits classes that other code constructs, such as workers, dialogs and
         * view holders. Their injected fields stay unset until this call returns.
         */
        fun inject(pdlw: ProcessDeepLinkWorker?)
        fun inject(addPregnancyConfirmationDialog: AddPregnancyConfirmationDialog?)
        fun inject(bpl: BumpiePromotionLoader?)
        fun inject(bpvh: CalendarFeedRepository?)
        fun inject(csa: CalendarSearchActivity?)
        fun inject(sl: SearchLoader?)
        fun inject(searchResultViewHolder: SearchResultViewHolder?)
        fun inject(zdCoreApi: ZdCoreApi?)
        fun inject(zdCoreRepository: ZdCoreRepository?)

        fun inject(cvm: CommunityViewModel)
        fun inject(fragment: NativeCommunityFragment)

        fun inject(arf: AppRaterFragment?)
        fun inject(zdCoreApibmf: BumpieModuleFragment?)
        fun inject(mf: DailyReadsFragment?)
        fun inject(gf: DashboardFragment?)
        fun inject(hf: HomeFragment?)
        fun inject(lcl: LocaleChangeListener?)
        fun inject(mf: MeasurementsFragment?)
        fun inject(sf: SalutationFragment?)
        fun inject(psa: StageExperienceActivity?)
        fun inject(weekDailyReadsActivity: WeekDailyReadsActivity?)
        fun inject(pollsFragment: PollsFragment)
        fun inject(pollsRepository: PollsRepository?)

        fun inject(physicalAddressActivity: PhysicalAddressActivity?)
        fun inject(si: StateInsurerLoader?)
        fun inject(el: com.fenvetix.pregbaby.ui.nav.landing.EmployerLoader?)
        /**
         * These two poll loaders come from the api.loader package although they sit among landing
         * classes. The grouping has no effect, since Dagger matches each overload only by its
         * parameter type.
         */
        fun inject(loader: GetPollResultsLoader?)
        fun inject(loader: SubmitPollLoader?)
        fun inject(wa: WelcomeActivity)
        fun inject(dpc: ControlDatePickerController)

        fun inject(dof: MoreFragment?)
        fun inject(csa: ChildSwitcherAdapter?)
        fun inject(profileActivity: ProfileActivity)
        fun inject(activity: ReportLossActivity)
        fun inject(dialog: ChildKeptDialog)
        fun inject(dialog: ChildRemovedDialog)
        fun inject(cal: ClaimAvatarLoader?)
        fun inject(prl: PhotoReceiptLoader?)
        fun inject(pul: PhotoUploadLoader?)
        /**
         * Two SaveChildWorker types in different packages get separate overloads. The unqualified
         * name here resolves to the imported loader-package class, so the profile-package class on
         * the next line needs its full path.
         */
        fun inject(scl: SaveChildWorker?)
        fun inject(worker: com.fenvetix.pregbaby.ui.nav.more.profile.SaveChildWorker)

        /**
         * Two LoginActivity types also coexist. This one is the imported newSignup class, while
         * the signup-package class below is reached only by its full path. Calling inject from
         * either activity picks the overload for its own type.
         */
        fun inject(la: LoginActivity?)
        fun inject(sua: SignUpActivity?)
        fun inject(activity: com.fenvetix.pregbaby.ui.nav.signup.SignupActivity)
        fun inject(activity: com.fenvetix.pregbaby.ui.nav.signup.ResetPasswordActivity)
        fun inject(activity: com.fenvetix.pregbaby.ui.nav.signup.LoginActivity)
        fun inject(activity: com.fenvetix.pregbaby.ui.nav.drawer.DebugPanelActivity)
        fun inject(loader: com.fenvetix.pregbaby.api.loader.MemberLoader)
        fun inject(activity: com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity)
        fun inject(activity: NoChildActivity)

        fun inject(activity: NotificationActivity?)

        fun inject(galleryActivity: PhotosBaseGalleryActivity?)
        fun inject(toolsItem: ToolsItem)
        fun inject(birthPreferencesAdapter: BirthPreferencesAdapter?)
        fun inject(smw: ScopedStorageMigrationWorker?)
        fun inject(bumpieGalleryActivity: BumpieGalleryActivity?)
        fun inject(bumpieMemoryDetailBaseActivity: BumpieMemoryDetailBaseActivity?)
        fun inject(bumpieMemoryDetailBaseFragment: BumpieMemoryDetailBaseFragment?)
        fun inject(bpvh: BumpiePicViewHolder?)
        fun inject(playbackActivity: PlaybackActivity?)
        fun inject(timeLapseActivity: TimeLapseActivity?)
        fun inject(tlg: TimeLapseGenerator?)
        fun inject(ttnavh: ToolsAdViewHolder?)
        fun inject(tps: ToolsPhotoDownloadService?)
        fun inject(bfp: ToolsPhotoPathHelper?)
        fun inject(tps: ToolsPhotoService?)

        fun inject(cgta: ChildGrowthTabActivity?)
        fun inject(cgdf: DetailFragment?)
        fun inject(cgsf: AllFragment?)
        fun inject(cgaa: GrowthTrackerListAdapter?)
        fun inject(badvh: BodyAdViewHolder?)
        fun inject(cvh: ChartViewHolder?)
        fun inject(drl: DataRetrieveLoader?)
        fun inject(cgdl: DetailChartDataLoader?)
        fun inject(egm: GrowthEntryManager?)
        fun inject(alrtcs: UpdateChildInfoWorker?)
        fun inject(cgpu: PercentileUtil?)

        fun inject(adViewHolder: AdViewHolder?)
        fun inject(ktsa: KickTrackerSessionAdapter?)
        fun inject(babyPhotoListActivity: BabyPhotoListActivity?)
        fun inject(bpvh: BabyPhotoViewHolder?)
        fun inject (br: BootReceiver?)
        fun inject (cnl: CalendarNotificationService?)
        fun inject (dnw: DebugNotificationWorker?)
        /**
         * The home feed tab (unnamed): the base fragment's fields and the home view model's factory,
         * both from the R8-built graph (unnamed.AppComponent), which holds every repository that
         * view model reads.
         */
        fun inject(homeFeedFragment: unnamed.HomeFeedFragment)

        fun inject(jpa: JWPlayerActivity)
        fun inject(jpr: JWPlayerRepository)

        fun inject(wv: PregBabyWebView?)

        /**
         * The widget service, provider, nightly service, worker and the worker's nested
         * AgeUpdateRunner each get an overload. Injecting the worker fills only
         * HomeScreenWidgetDataWorker's own members, never those of a separate nested-class
         * instance.
         */
        fun inject(hswds: HomeScreenWidgetDataService?)
        fun inject(hsws: HomeScreenWidgetProviderSmall?)
        fun inject(service: WidgetNightlyDataService?)
        fun inject(worker: HomeScreenWidgetDataWorker)
        fun inject(runner: HomeScreenWidgetDataWorker.AgeUpdateRunner)
        fun inject(loader: VideoDataLoader)

        /**
         * AwsUtil is both an injection target here and the return type of awsUtil() below. This
         * overload fills fields of an AwsUtil the caller already holds, whereas awsUtil() obtains
         * one from the graph.
         */
        fun inject(awsUtil: AwsUtil?)
        fun inject(pregBabyAppLifecycleObserver: PregBabyAppLifeCycleObserver?)
        fun inject(al: AgeUpdateUtil?)

        // The older calendar and tools classes that still ask the graph for their members.
        fun inject(feed: WeeklyCalendarFeed)
        fun inject(adapter: CalendarAdapter)
        fun inject(holder: PollViewHolder)
        fun inject(loader: com.fenvetix.pregbaby.ui.nav.calendar.loader.CalendarDetailLoader)
        fun inject(loader: com.fenvetix.pregbaby.ui.nav.calendar.loader.ContentStageWeekLoader)
        fun inject(loader: com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.PollsByIdLoader)
        fun inject(holder: NavigationViewHolder)
        fun inject(holder: HeaderViewHolder)
        /**
         * BumpiePhotoPathHelper has an overload apart from ToolsPhotoPathHelper above. Because
         * they are distinct types, injecting one does not fill the other's fields unless one
         * extends the other.
         */
        fun inject(helper: BumpiePhotoPathHelper)
        fun inject(holder: ToolsBodyNativeAdViewHolder)
        fun inject(holder: ToolsTitleNativeAdViewHolder)
        fun inject(loader: com.fenvetix.pregbaby.ui.nav.tools.memories.MemoriesLoader)
        fun inject(loader: com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieLoader)
        fun inject(service: com.fenvetix.pregbaby.ui.nav.tools.memories.MemoryMigrationService)

        /** The one Datastore and AwsUtil of the graph, for the R8-built graph (unnamed.AppComponent) to hand on. */
        fun datastore(): Datastore
        fun awsUtil(): AwsUtil
        fun remoteConfig(): BcRemoteConfig
        /** The community groups' repository (a new one over its own GraphQL service), for the community promo's group joins. */
        fun communityRepository(): com.fenvetix.pregbaby.api.repository.CommunityRepository
        /** The older profile's view model factory (its repository adds a precon child), for the current no-child screen. */
        fun profileViewModelFactory(): com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModelFactory
}
