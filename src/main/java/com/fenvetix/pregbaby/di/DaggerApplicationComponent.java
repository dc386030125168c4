/*
 * Builds and holds the application's Dagger object graph. The Builder takes a required
 * ApplicationModule and an optional AuthModule, and the constructor calls initialize, which
 * assigns every provider field before the component is returned. Providers wrapped in DoubleCheck
 * hand out one instance for the life of the component. Plain factories and the private provide*
 * helpers call their module method again on each use, and nothing caches their results. The inject
 * overloads copy values from those providers into the target's fields through each class's
 * MembersInjector helpers, setting base-class fields before subclass fields where both exist; a
 * few targets are filled partly by the graph from AppComponentHolder, so that graph must exist
 * before those calls.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.abtests.RemoteConfigDefaults;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AccessTokenInterceptor;
import com.fenvetix.authentication.AccessTokenRestAdapterJson;
import com.fenvetix.authentication.AuthApiJson;
import com.fenvetix.authentication.AuthServiceJson;
import com.fenvetix.pregbaby.api.loader.GetPollResultsLoader;
import com.fenvetix.pregbaby.api.loader.GetPollResultsLoader_MembersInjector;
import com.fenvetix.pregbaby.api.loader.SubmitPollLoader;
import com.fenvetix.pregbaby.api.loader.SubmitPollLoader_MembersInjector;
import com.fenvetix.authentication.AuthApiXml;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.AuthEndpoint;
import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.authentication.AuthRestAdapterJson;
import com.fenvetix.authentication.AuthRestAdapterXml;
import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.AuthServiceXml_Factory;
import com.fenvetix.authentication.UserAgentRequestInterceptor;
import com.fenvetix.authentication.di.AuthModule;
import com.fenvetix.authentication.di.AuthModule_ProvideSimpleXmlConverterFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesAccessTokenInterceptorFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesAccessTokenOkHttpClientBuilderFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesAccessTokenRestAdapterJsonFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesAuthApiJsonFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesAuthApiXmlFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesAuthCookieManagerFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesAuthOkHttpClientBuilderFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesEndpointFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesLogginInterceptorFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesOkHttpClientFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesRequestInterceptorFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesRestAdapterJsonFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesRestAdapterXmlFactory;
import com.fenvetix.authentication.di.AuthModule_ProvidesUserAgentRequestInterceptorFactory;
import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;
import com.fenvetix.authentication.httpclient.AuthOkHttpClientBuilder;
import com.fenvetix.authentication.viewModel.AuthRepository;
import com.fenvetix.authentication.viewModel.AuthRepository_Factory;
import com.fenvetix.authentication.viewModel.AuthRepository_MembersInjector;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import unnamed.AppComponentHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarAdapter;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarAdapter_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeed_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.HeaderViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.HeaderViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.NavigationViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.PollViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.PollViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpiePhotoPathHelper;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpiePhotoPathHelper_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsBodyNativeAdViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsBodyNativeAdViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsTitleNativeAdViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsTitleNativeAdViewHolder_MembersInjector;
import com.fenvetix.pregbaby.PregBabyApplication_MembersInjector;
import com.fenvetix.pregbaby.analytics.CustomDimensionUtil;
import com.fenvetix.pregbaby.analytics.CustomDimensionUtil_StageGeneratorHolder_MembersInjector;
import com.fenvetix.pregbaby.api.adapter.FenveTixRestAdapterXml;
import com.fenvetix.pregbaby.api.adapter.GraphqlAdapter;
import com.fenvetix.pregbaby.api.adapter.PhotoUploadAdapter;
import com.fenvetix.pregbaby.api.adapter.ToolsSyncRestAdapterJson;
import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint;
import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint_MembersInjector;
import com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint;
import com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint_MembersInjector;
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint;
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint_MembersInjector;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel_MembersInjector;
import com.fenvetix.pregbaby.api.repository.CommunityRepository;
import com.fenvetix.pregbaby.api.repository.NotificationRepository;
import com.fenvetix.pregbaby.api.repository.NotificationRepository_Factory;
import com.fenvetix.pregbaby.api.retrofit.NotificationsApi;
import com.fenvetix.pregbaby.api.retrofit.ProfileApi;
import com.fenvetix.pregbaby.api.retrofit.SearchApi;
import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi;
import com.fenvetix.pregbaby.api.service.ConsentsGraphqlService;
import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker;
import com.fenvetix.pregbaby.api.service.FullCalendarDownloadWorker_MembersInjector;
import com.fenvetix.pregbaby.api.service.GraphqlService;
import com.fenvetix.pregbaby.api.service.IsItSafeDataLoader;
import com.fenvetix.pregbaby.api.service.IsItSafeDataLoader_MembersInjector;
import com.fenvetix.pregbaby.api.service.IsItSafeTimestampService;
import com.fenvetix.pregbaby.api.service.IsItSafeTimestampService_MembersInjector;
import com.fenvetix.pregbaby.api.service.PollsGraphqlService;
import com.fenvetix.pregbaby.api.service.tool.ToolDataWorker;
import com.fenvetix.pregbaby.api.service.tool.ToolDataWorker_MembersInjector;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.SecuredSharedPreferences;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper_MembersInjector;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.common.BaseFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.common.ShareActivity;
import com.fenvetix.pregbaby.ui.common.ShareActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.main.MainTabActivity;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksAdapter;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.calendar.ProcessDeepLinkWorker;
import com.fenvetix.pregbaby.ui.nav.calendar.ProcessDeepLinkWorker_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyConfirmationDialog;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.BumpiePromotionLoader;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.BumpiePromotionLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository_Factory;
import com.fenvetix.pregbaby.ui.nav.calendar.loader.feed.CalendarFeedRepository_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.search.SearchLoader;
import com.fenvetix.pregbaby.ui.nav.calendar.search.SearchLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.search.SearchResultViewHolder;
import com.fenvetix.pregbaby.ui.nav.calendar.search.SearchResultViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreApi;
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreRepository;
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreRepository_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.community.CommunityViewModel;
import com.fenvetix.pregbaby.ui.nav.community.CommunityViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.community.NativeCommunityFragment;
import com.fenvetix.pregbaby.ui.nav.community.NativeCommunityFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment;
import com.fenvetix.pregbaby.ui.nav.home.AppRaterFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.BumpieModuleFragment;
import com.fenvetix.pregbaby.ui.nav.home.BumpieModuleFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.DailyReadsFragment;
import com.fenvetix.pregbaby.ui.nav.home.DashboardFragment;
import com.fenvetix.pregbaby.ui.nav.home.HomeFragment;
import com.fenvetix.pregbaby.ui.nav.home.HomeFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.LocaleChangeListener;
import com.fenvetix.pregbaby.ui.nav.home.LocaleChangeListener_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.MeasurementsFragment;
import com.fenvetix.pregbaby.ui.nav.home.SalutationFragment;
import com.fenvetix.pregbaby.ui.nav.home.StageExperienceActivity;
import com.fenvetix.pregbaby.ui.nav.home.StageExperienceActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.WeekDailyReadsActivity;
import com.fenvetix.pregbaby.ui.nav.home.WeekDailyReadsActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.polls.PollsFragment;
import com.fenvetix.pregbaby.ui.nav.home.polls.PollsFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsRepository;
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.landing.PhysicalAddressActivity;
import com.fenvetix.pregbaby.ui.nav.landing.PhysicalAddressActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.landing.StateInsurerLoader;
import com.fenvetix.pregbaby.ui.nav.landing.StateInsurerLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity;
import com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.landing.datePicker.ControlDatePickerController;
import com.fenvetix.pregbaby.ui.nav.landing.datePicker.ControlDatePickerController_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment;
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.ChildSwitcherAdapter;
import com.fenvetix.pregbaby.ui.nav.more.profile.ChildSwitcherAdapter_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.ReportLossActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.ReportLossActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildKeptDialog;
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildKeptDialog_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildRemovedDialog;
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildRemovedDialog_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.ClaimAvatarLoader;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.ClaimAvatarLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoReceiptLoader;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoReceiptLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoUploadLoader;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoUploadLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileRepository;
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileRepository_Factory;
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.newSignup.LoginActivity;
import com.fenvetix.pregbaby.ui.nav.newSignup.LoginActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity;
import com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository.ConsentRepository;
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity;
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity;
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.notification.NotificationViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.tools.PhotosBaseGalleryActivity;
import com.fenvetix.pregbaby.ui.nav.tools.PhotosBaseGalleryActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesAdapter;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesAdapter_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.ScopedStorageMigrationWorker;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.ScopedStorageMigrationWorker_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieGalleryActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseFragment;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRepository;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryViewModelFactory;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpiePicViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.PlaybackActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseGenerator;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseGenerator_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsAdViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsAdViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoDownloadService;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoPathHelper;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.ChildGrowthTabActivity;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.ChildGrowthTabActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.DetailFragment;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.DetailFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.AllFragment;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.AllFragment_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.BodyAdViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.BodyAdViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.ChartViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.ChartViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DataRetrieveLoader;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DataRetrieveLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DetailChartDataLoader;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DetailChartDataLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthEntryManager;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.AdViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.AdViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.kicktracker.KickTrackerSessionAdapter;
import com.fenvetix.pregbaby.ui.nav.tools.kicktracker.KickTrackerSessionAdapter_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoListActivity;
import com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.memories.BabyPhotoViewHolder_MembersInjector;
import com.fenvetix.pregbaby.ui.notifications.BootReceiver;
import com.fenvetix.pregbaby.ui.notifications.BootReceiver_MembersInjector;
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService;
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService_MembersInjector;
import com.fenvetix.pregbaby.ui.notifications.DebugNotificationWorker;
import com.fenvetix.pregbaby.ui.notifications.DebugNotificationWorker_MembersInjector;
import com.fenvetix.pregbaby.ui.video.JWPlayerAPI;
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity;
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.video.JWPlayerRepository;
import com.fenvetix.pregbaby.ui.video.JWPlayerRepository_MembersInjector;
import com.fenvetix.pregbaby.ui.webview.PregBabyWebView;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataService;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataService_MembersInjector;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetProviderSmall;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataWorker;
import com.fenvetix.pregbaby.ui.video.VideoDataLoader;
import com.fenvetix.pregbaby.ui.video.VideoDataLoader_MembersInjector;
import com.fenvetix.pregbaby.ui.widget.homescreen.WidgetNightlyDataService;
import com.fenvetix.pregbaby.ui.widget.homescreen.WidgetNightlyDataService_MembersInjector;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.PregBabyAppLifeCycleObserver;
import com.fenvetix.pregbaby.util.PregBabyAppLifeCycleObserver_Factory;
import com.fenvetix.pregbaby.util.PregBabyAppLifeCycleObserver_MembersInjector;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil_MembersInjector;
import com.fenvetix.pregbaby.util.service.WidgetDataService;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Implements ApplicationComponent. The SuppressWarnings covers the raw and unchecked Provider and
 * MembersInjector types used in the wiring below. Callers obtain an instance only through
 * builder(), because the constructor is private.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept after construction so inject methods and provide* helpers can call module methods
  // directly, outside any Provider, for example providesApplication, providesAuthController and
  // provideExecutor. None of those direct calls is cached by this component.
  private final ApplicationModule applicationModule;

  // The AuthModule in use: either the one handed to Builder.authModule, or the default-constructed
  // one that build() creates when the caller set none. The helper methods near the end pass it
  // straight to the AuthModule factories.
  private final AuthModule authModule;

  private final DaggerApplicationComponent self = this;

  // Scoped with DoubleCheck, so one cookie manager serves the application, the sign-in and sign-up
  // screens, and the auth, access-token and GraphQL client setups. They all read the same cookie
  // store through this provider.
  private Provider<AuthCookieManager> authCookieManagerProvider;

  private Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider;

  // Unscoped. Each get() asks the ApplicationModule for its Context, and this component keeps no
  // copy. The scoped providers that take it read it once, when they are first built.
  private Provider<Context> contextProvider;

  private Provider<SecuredSharedPreferences> securedSharedPreferencesProvider;

  private Provider<Gson> gsonProvider;

  // Scoped, and built from the Context, SecuredSharedPreferences and Gson providers. The first
  // get() therefore also creates those two scoped dependencies if nothing has requested them yet.
  // Later calls return the same Datastore to every caller.
  private Provider<Datastore> datastoreProvider;

  private Provider<AuthEndpoint> authEndpointProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  // Not wrapped in DoubleCheck. Each get() runs the AuthModule's client method again with the
  // shared user-agent and logging interceptors, so downstream unscoped builders do not share a
  // client object through this component.
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<AuthRequestInterceptor> authRequestInterceptorProvider;

  private Provider<AuthOkHttpClientBuilder> authOkHttpClientBuilderProvider;

  private Provider<AuthRestAdapterXml> authRestAdapterXmlProvider;

  private Provider<AuthApiXml> authApiXmlProvider;

  // Unscoped, but accessTokenInterceptorProvider and authRepositoryProvider are scoped and take
  // it. The AuthServiceXml each of those two receives on first build stays inside that singleton
  // for the component's life; later gets from here return whatever the factory builds then.
  private Provider<AuthServiceXml> authServiceXmlProvider;

  private Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  // Unscoped builder provider. The scoped access-token JSON adapter and the scoped tools-sync JSON
  // adapter each call it once, on their own first build, so each may hold a different builder.
  private Provider<AccessTokenOkHttpClientBuilder> accessTokenOkHttpClientBuilderProvider;

  private Provider<AccessTokenRestAdapterJson> accessTokenRestAdapterJsonProvider;

  private Provider<NotificationsApi> notificationsApiProvider;

  // Unscoped application provider. It is handed to factories and members injectors as a Provider.
  // Most inject methods below skip it and call providesApplication on the module directly.
  private Provider<PregBabyApplication> pregBabyApplicationProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<RemoteConfigDefaults> remoteConfigDefaultsProvider;

  private Provider<BcRemoteConfig> bcRemoteConfigProvider;

  private Provider<Advertisement> advertisementProvider;

  private Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private Provider<AwsUtil> awsUtilProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<StageGenerator> stageGeneratorProvider;

  // Unscoped executor provider, passed only to CalendarFeedRepository's factory. Other targets get
  // their executor by calling provideExecutor on the module directly, so this component does not
  // guarantee one shared executor object.
  private Provider<Executor> executorProvider;

  private Provider<CalendarFeedRepository> calendarFeedRepositoryProvider;

  private Provider<FenveTixEndpoint> fenveTixEndpointProvider;

  private Provider<GraphqlEndpoint> graphqlEndpointProvider;

  // Unscoped adapter provider that feeds only consentsGraphqlServiceProvider. The community and
  // polls services get their adapters through provideGraphqlAdapter instead, so the adapters never
  // pass through this field.
  private Provider<GraphqlAdapter> graphqlAdapterProvider;

  private Provider<ConsentsGraphqlService> consentsGraphqlServiceProvider;

  private Provider<ConsentRepository> consentRepositoryProvider;

  private Provider<PercentileUtil> percentileUtilProvider;

  private Provider<ToolsSyncApiEndpoint> toolsSyncApiEndpointProvider;

  private Provider<ToolsSyncRestAdapterJson> toolsSyncRestAdapterJsonProvider;

  private Provider<ToolsSyncApi> toolsSyncApiProvider;

  private Provider<ProfileApi> profileApiProvider;

  // Unscoped converter provider used only by photoUploadAdapterProvider. PhotoUploadLoader gets
  // its converter by calling the module method directly.
  private Provider<SimpleXmlConverterFactory> simpleXmlConverterFactoryProvider;

  // Unscoped, but the scoped ProfileRepository is the only consumer here. That repository
  // therefore reads one photo-upload adapter when it is first built and keeps it.
  private Provider<PhotoUploadAdapter> photoUploadAdapterProvider;

  // Scoped, so every ProfileViewModelFactory, from any screen or from profileViewModelFactory(),
  // wraps this one repository.
  private Provider<ProfileRepository> profileRepositoryProvider;

  // Scoped. JWPlayerRepository and ZdCoreRepository both receive this one API object, which is
  // built on the scoped access-token JSON adapter.
  private Provider<ZdCoreApi> zdCoreApiProvider;

  // Reached only from Builder.build(). Because initialize runs inside the constructor, every
  // provider field is set before the component escapes, and any inject or accessor call is safe to
  // make right away.
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      AuthModule authModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.authModule = authModuleParam;
    initialize(applicationModuleParam, authModuleParam);
  }

  // Starting point for creating the component. Call applicationModule(...) before build();
  // authModule(...) is optional.
  public static Builder builder() {
    return new Builder();
  }

  // Assigns the provider fields in dependency order. Factory.create captures the Provider
  // reference held in a field at that moment, so a provider must be assigned before any line
  // passes it on. For example, datastoreProvider comes after contextProvider,
  // securedSharedPreferencesProvider and gsonProvider; moved above them, its factory would hold
  // nulls that fail only when the datastore is first requested. Nothing is built here: instances
  // appear on the first get().
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final AuthModule authModuleParam) {
    // DoubleCheck.provider wraps a factory so the first get() builds the value under a lock and
    // later gets return the cached value. Every field wrapped this way below is a component-wide
    // singleton; the unwrapped ones are not.
    this.authCookieManagerProvider = DoubleCheck.provider(AuthModule_ProvidesAuthCookieManagerFactory.create(authModuleParam));
    this.userAgentRequestInterceptorProvider = DoubleCheck.provider(AuthModule_ProvidesUserAgentRequestInterceptorFactory.create(authModuleParam));
    this.contextProvider = ApplicationModule_ProvidesContextFactory.create(applicationModuleParam);
    // Needs contextProvider, which is assigned on the previous line. This is the first place where
    // the assignment order matters.
    this.securedSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidesSharedPrefsFactory.create(applicationModuleParam, contextProvider));
    this.gsonProvider = DoubleCheck.provider(ApplicationModule_ProvidesGsonFactory.create(applicationModuleParam));
    // The Datastore takes three earlier providers. Its first get() pulls the Context, builds or
    // reuses the scoped shared preferences and Gson, and then builds the Datastore.
    this.datastoreProvider = DoubleCheck.provider(ApplicationModule_ProvidesDatastoreFactory.create(applicationModuleParam, contextProvider, securedSharedPreferencesProvider, gsonProvider));
    this.authEndpointProvider = DoubleCheck.provider(AuthModule_ProvidesEndpointFactory.create(authModuleParam));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(AuthModule_ProvidesLogginInterceptorFactory.create(authModuleParam));
    // Each get() of this client provider calls the module again. The two interceptors it takes are
    // scoped, so every client built here carries the same interceptor objects.
    this.okHttpClientProvider = AuthModule_ProvidesOkHttpClientFactory.create(authModuleParam, userAgentRequestInterceptorProvider, httpLoggingInterceptorProvider);
    this.authRequestInterceptorProvider = DoubleCheck.provider(AuthModule_ProvidesRequestInterceptorFactory.create(authModuleParam));
    // The auth client builder combines a client, the shared cookie manager and the scoped request
    // interceptor. It is unscoped, so each XML adapter built through it triggers a fresh builder
    // call.
    this.authOkHttpClientBuilderProvider = AuthModule_ProvidesAuthOkHttpClientBuilderFactory.create(authModuleParam, okHttpClientProvider, authCookieManagerProvider, authRequestInterceptorProvider);
    // The auth XML chain runs from adapter to AuthApiXml to AuthServiceXml. None of these three is
    // cached here, so each get() of authServiceXmlProvider works back down to a new client-builder
    // call; only the endpoint is a singleton.
    this.authRestAdapterXmlProvider = AuthModule_ProvidesRestAdapterXmlFactory.create(authModuleParam, authOkHttpClientBuilderProvider, authEndpointProvider);
    this.authApiXmlProvider = AuthModule_ProvidesAuthApiXmlFactory.create(authModuleParam, authRestAdapterXmlProvider);
    this.authServiceXmlProvider = AuthServiceXml_Factory.create(authApiXmlProvider, authEndpointProvider);
    // This singleton interceptor holds the one AuthServiceXml obtained on its first build. The
    // application and each access-token client builder receive this same interceptor.
    this.accessTokenInterceptorProvider = DoubleCheck.provider(AuthModule_ProvidesAccessTokenInterceptorFactory.create(authModuleParam, authServiceXmlProvider));
    // Unscoped builder combining a client, cookie manager, access-token interceptor and user-agent
    // interceptor. The last three are singletons, so only the client may differ between builds.
    this.accessTokenOkHttpClientBuilderProvider = AuthModule_ProvidesAccessTokenOkHttpClientBuilderFactory.create(authModuleParam, okHttpClientProvider, authCookieManagerProvider, accessTokenInterceptorProvider, userAgentRequestInterceptorProvider);
    // Scoped JSON adapter. The builder it takes is fetched once, so NotificationsApi and ZdCoreApi
    // both sit on this single adapter.
    this.accessTokenRestAdapterJsonProvider = DoubleCheck.provider(AuthModule_ProvidesAccessTokenRestAdapterJsonFactory.create(authModuleParam, accessTokenOkHttpClientBuilderProvider));
    // NotificationsApi is built once on the access-token adapter. The scoped
    // NotificationRepository below captures it.
    this.notificationsApiProvider = DoubleCheck.provider(ApplicationModule_ProvidesNotificationApiFactory.create(applicationModuleParam, accessTokenRestAdapterJsonProvider, contextProvider));
    this.pregBabyApplicationProvider = ApplicationModule_ProvidesApplicationFactory.create(applicationModuleParam);
    // One NotificationRepository serves the application, LoginActivity and the calendar and
    // notification view-model factories.
    this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepository_Factory.create(notificationsApiProvider, pregBabyApplicationProvider, datastoreProvider));
    this.remoteConfigDefaultsProvider = DoubleCheck.provider(ApplicationModule_ProviderRemoteConfigResourceDefaultsFactory.create(applicationModuleParam, contextProvider));
    // Remote config needs its defaults, which is why the defaults provider is assigned first. Both
    // are singletons, so the defaults are loaded once.
    this.bcRemoteConfigProvider = DoubleCheck.provider(ApplicationModule_ProvidesRemoteConfigFactory.create(applicationModuleParam, contextProvider, remoteConfigDefaultsProvider));
    this.advertisementProvider = DoubleCheck.provider(ApplicationModule_ProvidesAdvertisementFactory.create(applicationModuleParam));
    this.ageUpdateUtilProvider = DoubleCheck.provider(ApplicationModule_ProvidesAgeUpdateUtilFactory.create(applicationModuleParam));
    // AwsUtil is a singleton built from the Datastore and Context. Calendar, is-it-safe, debug and
    // worker targets all share it.
    this.awsUtilProvider = DoubleCheck.provider(ApplicationModule_ProvidesAwsUtilFactory.create(applicationModuleParam, datastoreProvider, contextProvider));
    // The scoped AuthRepository keeps the AuthServiceXml and adapter it got on first build. A
    // later inject(AuthRepository) call affects only the instance it is handed.
    this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(authServiceXmlProvider, authRestAdapterXmlProvider));
    this.stageGeneratorProvider = DoubleCheck.provider(ApplicationModule_ProvidesStageGeneratorCalculatorFactory.create(applicationModuleParam));
    this.executorProvider = ApplicationModule_ProvideExecutorFactory.create(applicationModuleParam);
    // The calendar feed repository takes the unscoped executor and application providers but is
    // itself scoped. It reads those once, when first built.
    this.calendarFeedRepositoryProvider = DoubleCheck.provider(CalendarFeedRepository_Factory.create(contextProvider, executorProvider, pregBabyApplicationProvider, stageGeneratorProvider, awsUtilProvider));
    this.fenveTixEndpointProvider = DoubleCheck.provider(ApplicationModule_ProvidesFenveTixEndpointFactory.create(applicationModuleParam));
    this.graphqlEndpointProvider = DoubleCheck.provider(ApplicationModule_ProvidesGraphqlEndpointFactory.create(applicationModuleParam));
    // The consent GraphQL adapter uses a client, the shared cookie manager and the scoped GraphQL
    // endpoint. The consent service is layered on it.
    this.graphqlAdapterProvider = ApplicationModule_ProvidesGraphqlAdapterFactory.create(applicationModuleParam, okHttpClientProvider, authCookieManagerProvider, graphqlEndpointProvider);
    this.consentsGraphqlServiceProvider = ApplicationModule_ProvidesConsentGraphqlServiceFactory.create(applicationModuleParam, graphqlAdapterProvider);
    // The scoped ConsentRepository freezes the first consent service, so every
    // ConsentViewModelFactory and the SignupViewModel.Factory share that service.
    this.consentRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidesConsentRepositoryFactory.create(applicationModuleParam, contextProvider, consentsGraphqlServiceProvider));
    // The percentile calculator is built once from the Context and Gson. The growth-tracker
    // fragments and loaders share it.
    this.percentileUtilProvider = DoubleCheck.provider(ApplicationModule_ProvidesChildGrowthPercentileUtilFactory.create(applicationModuleParam, contextProvider, gsonProvider));
    this.toolsSyncApiEndpointProvider = DoubleCheck.provider(ApplicationModule_ProvidesFenveTixWsApiEndpointFactory.create(applicationModuleParam));
    // The tools-sync JSON adapter is scoped and takes its own call of the unscoped access-token
    // builder provider, plus the tools-sync endpoint singleton.
    this.toolsSyncRestAdapterJsonProvider = DoubleCheck.provider(ApplicationModule_ProvidesToolsSyncRestAdapterJsonFactory.create(applicationModuleParam, accessTokenOkHttpClientBuilderProvider, toolsSyncApiEndpointProvider));
    // ToolsSyncApi is scoped on that adapter. The photo services and ToolDataWorker all get this
    // one API object.
    this.toolsSyncApiProvider = DoubleCheck.provider(ApplicationModule_ProvidesToolsSyncApiFactory.create(applicationModuleParam, toolsSyncRestAdapterJsonProvider));
    // Unscoped ProfileApi on the auth XML adapter. The component's own helpers build profile APIs
    // through provideProfileApi instead.
    this.profileApiProvider = ApplicationModule_ProvidesProfileApiFactory.create(applicationModuleParam, authRestAdapterXmlProvider);
    this.simpleXmlConverterFactoryProvider = AuthModule_ProvideSimpleXmlConverterFactory.create(authModuleParam);
    // The photo-upload adapter is built from a plain client and the Simple XML converter, without
    // the cookie manager or any auth interceptor. Requests through it carry only what the base
    // client adds.
    this.photoUploadAdapterProvider = ApplicationModule_ProvidesPhotoUploadAdapterFactory.create(applicationModuleParam, okHttpClientProvider, simpleXmlConverterFactoryProvider);
    // The scoped ProfileRepository reads the Context, the profile API and the upload adapter once,
    // on first build.
    this.profileRepositoryProvider = DoubleCheck.provider(ProfileRepository_Factory.create(contextProvider, profileApiProvider, photoUploadAdapterProvider));
    // ZdCoreApi is scoped on the access-token JSON adapter and the Context.
    this.zdCoreApiProvider = DoubleCheck.provider(ApplicationModule_ProvidesZdCoreApiFactory.create(applicationModuleParam, accessTokenRestAdapterJsonProvider, contextProvider));
  }

  @Override
  public void inject(PregBabyApplication application) {
    // Sets every injected field of the application from this graph. See injectPregBabyApplication
    // for which values are shared singletons.
    injectPregBabyApplication(application);
  }

  @Override
  public void inject(PregBabyWebView pregBabyWebView) {
    injectPregBabyWebView(pregBabyWebView);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Java picks the overload from the static type at the call site. A subclass passed as a
    // BaseActivity gets only the ten base fields, not the extras its own overload below would add.
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    // Base-activity fields first, then the consent view-model factory.
    injectWelcomeActivity(welcomeActivity);
  }

  @Override
  public void inject(JWPlayerActivity jwPlayerActivity) {
    // Sets the base-activity fields, then JWPlayerActivity's own copies of the application,
    // datastore, ads and remote config.
    injectJWPlayerActivity(jwPlayerActivity);
  }

  @Override
  public void inject(PhotosBaseGalleryActivity photosBaseGalleryActivity) {
    // Gallery subclasses have their own overloads below. Passing one under this type skips nothing
    // extra, because those subclasses add no further fields.
    injectPhotosBaseGalleryActivity(photosBaseGalleryActivity);
  }

  @Override
  public void inject(BumpieMemoryDetailBaseActivity bumpieMemoryDetailBaseActivity) {
    injectBumpieMemoryDetailBaseActivity(bumpieMemoryDetailBaseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    // As with BaseActivity, a fragment passed under its BaseFragment type gets only the eight base
    // fields, not the extras its own overload adds.
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(BumpieMemoryDetailBaseFragment bumpieMemoryDetailBaseFragment) {
    injectBumpieMemoryDetailBaseFragment(bumpieMemoryDetailBaseFragment);
  }

  @Override
  public void inject(JWPlayerRepository jwPlayerRepository) {
    // Gives the repository a JWPlayer API taken from the module on each call, plus the scoped
    // ZdCoreApi.
    injectJWPlayerRepository(jwPlayerRepository);
  }

  @Override
  public void inject(Datastore datastore) {
  }

  @Override
  public void inject(ChildKeptDialog childKeptDialog) {
    // Both dialogs get only the Datastore singleton.
    injectChildKeptDialog(childKeptDialog);
  }

  @Override
  public void inject(ChildRemovedDialog childRemovedDialog) {
    injectChildRemovedDialog(childRemovedDialog);
  }

  @Override
  public void inject(AddPregnancyConfirmationDialog addPregnancyConfirmationDialog) {
  }

  @Override
  public void inject(CommunityViewModel communityViewModel) {
  }

  @Override
  public void inject(ZdCoreApi zdCoreApi) {
  }

  @Override
  public void inject(PollsRepository pollsRepository) {
  }

  @Override
  public void inject(ToolsItem toolsItem) {
  }

  @Override
  public void inject(BumpiePicViewHolder bumpiePicViewHolder) {
  }

  @Override
  public void inject(ToolsPhotoPathHelper toolsPhotoPathHelper) {
  }

  @Override
  public void inject(PercentileUtil percentileUtil) {
  }

  @Override
  public void inject(AwsUtil awsUtil) {
  }

  // The older calendar and tools classes: their generated members injectors set the application and
  // the datastore from this graph (their supertypes have no injected members).
  @Override
  public void inject(WeeklyCalendarFeed feed) {
    // Builds a fresh members injector on each call. The injector holds the application provider
    // and reads it inside injectMembers, so the field receives whatever providesApplication
    // returns at that moment.
    WeeklyCalendarFeed_MembersInjector.create(pregBabyApplicationProvider).injectMembers(feed);
  }

  @Override
  public void inject(CalendarAdapter adapter) {
    // The datastore and application providers are passed unread; the injector calls get() on them
    // during injectMembers. The datastore is the component singleton.
    CalendarAdapter_MembersInjector.create(instance -> { }, datastoreProvider, pregBabyApplicationProvider).injectMembers(adapter);
  }

  @Override
  public void inject(PollViewHolder holder) {
    // Gives the poll row the application through the same lazy provider path.
    PollViewHolder_MembersInjector.create(instance -> { }, pregBabyApplicationProvider).injectMembers(holder);
  }

  // The older calendar's loaders: their injectors take the (member-less) loader supertype's injector first.
  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.calendar.loader.CalendarDetailLoader loader) {
    // The detail loader and the stage-week loader below both receive the StageGenerator singleton,
    // so their stage calculations use one calculator.
    com.fenvetix.pregbaby.ui.nav.calendar.loader.CalendarDetailLoader_MembersInjector.create(instance -> { }, stageGeneratorProvider).injectMembers(loader);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.calendar.loader.ContentStageWeekLoader loader) {
    com.fenvetix.pregbaby.ui.nav.calendar.loader.ContentStageWeekLoader_MembersInjector.create(instance -> { }, stageGeneratorProvider).injectMembers(loader);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.PollsByIdLoader loader) {
    // Polls-by-id loading gets only the application.
    com.fenvetix.pregbaby.ui.nav.calendar.viewholder.polls.PollsByIdLoader_MembersInjector.create(instance -> { }, pregBabyApplicationProvider).injectMembers(loader);
  }

  // NavigationViewHolder has no injected members.
  @Override
  public void inject(NavigationViewHolder holder) {
  }

  @Override
  public void inject(HeaderViewHolder holder) {
    // Header rows get the application through the provider, just as the calendar adapter does.
    HeaderViewHolder_MembersInjector.create(instance -> { }, pregBabyApplicationProvider).injectMembers(holder);
  }

  @Override
  public void inject(BumpiePhotoPathHelper helper) {
    // The bumpie path helper has no supertype injector argument; its injector takes only the
    // application provider.
    BumpiePhotoPathHelper_MembersInjector.create(pregBabyApplicationProvider).injectMembers(helper);
  }

  @Override
  public void inject(ToolsBodyNativeAdViewHolder holder) {
    // The body and title native-ad holders both read the application and the Datastore singleton
    // through their providers.
    ToolsBodyNativeAdViewHolder_MembersInjector.create(instance -> { }, pregBabyApplicationProvider, datastoreProvider).injectMembers(holder);
  }

  @Override
  public void inject(ToolsTitleNativeAdViewHolder holder) {
    ToolsTitleNativeAdViewHolder_MembersInjector.create(instance -> { }, pregBabyApplicationProvider, datastoreProvider).injectMembers(holder);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.tools.memories.MemoriesLoader loader) {
    // The memories loader needs only the application.
    com.fenvetix.pregbaby.ui.nav.tools.memories.MemoriesLoader_MembersInjector.create(instance -> { }, pregBabyApplicationProvider).injectMembers(loader);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieLoader loader) {
    // The bumpie loader and the memory-migration service below both get the shared Datastore.
    com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieLoader_MembersInjector.create(instance -> { }, datastoreProvider).injectMembers(loader);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.tools.memories.MemoryMigrationService service) {
    com.fenvetix.pregbaby.ui.nav.tools.memories.MemoryMigrationService_MembersInjector.create(instance -> { }, datastoreProvider).injectMembers(service);
  }

  @Override
  public Datastore datastore() {
    // Returns the scoped Datastore. The first request from anywhere, this accessor or an
    // injection, builds it, and later requests return that same object.
    return datastoreProvider.get();
  }

  @Override
  public AwsUtil awsUtil() {
    // Returns the AwsUtil singleton. Its first build also builds the Datastore if nothing has
    // requested it yet.
    return awsUtilProvider.get();
  }

  @Override
  public CommunityRepository communityRepository() {
    // Not cached. Each call runs provideCommunityRepository, which asks the module again for a
    // repository, a GraphqlService and an adapter, so two callers can hold different repositories.
    return provideCommunityRepository();
  }

  @Override
  public ProfileViewModelFactory profileViewModelFactory() {
    // Returns a newly constructed factory on each call. It still wraps the scoped
    // ProfileRepository, Gson and Datastore, so view models from different factories share that
    // state.
    return provideProfileViewModelFactory();
  }

  @Override
  public BcRemoteConfig remoteConfig() {
    // Returns the remote-config singleton, built after its defaults.
    return bcRemoteConfigProvider.get();
  }

  @Override
  public void inject(GrowthEntryManager growthEntryManager) {
  }

  @Override
  public void inject(SearchApi searchApi) {
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // LoginActivity under the newSignup package. The class of the same name in the signup package
    // has its own overload further down.
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MainTabActivity mainTabActivity) {
    // Delegates entirely to the AppComponentHolder graph; see injectMainTabActivity.
    injectMainTabActivity(mainTabActivity);
  }

  @Override
  public void inject(CalendarDetailActivity calendarDetailActivity) {
    // Base-activity fields, plus the stage generator and a bookmark view-model factory.
    injectCalendarDetailActivity(calendarDetailActivity);
  }

  @Override
  public void inject(BookmarksActivity bookmarksActivity) {
    // BookmarksActivity gets only its view-model factory, with no base-activity fields from this
    // graph.
    injectBookmarksActivity(bookmarksActivity);
  }

  @Override
  public void inject(BookmarksAdapter bookmarksAdapter) {
  }

  @Override
  public void inject(BirthPreferencesAdapter birthPreferencesAdapter) {
    // The birth-preferences adapter gets the shared Datastore and Advertisement.
    injectBirthPreferencesAdapter(birthPreferencesAdapter);
  }

  @Override
  public void inject(ReportLossActivity reportLossActivity) {
    injectReportLossActivity(reportLossActivity);
  }

  @Override
  public void inject(PregBabyAppLifeCycleObserver pregBabyAppLifeCycleObserver) {
    // Sets the application on an observer the caller made. The application's own observer comes
    // from providePregBabyAppLifeCycleObserver.
    injectPregBabyAppLifeCycleObserver(pregBabyAppLifeCycleObserver);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    injectShareActivity(shareActivity);
  }

  @Override
  public void inject(BumpieGalleryActivity bumpieGalleryActivity) {
    injectBumpieGalleryActivity(bumpieGalleryActivity);
  }

  @Override
  public void inject(DatabaseHelper databaseHelper) {
    // The database helper gets only the application.
    injectDatabaseHelper(databaseHelper);
  }

  @Override
  public void inject(TimeLapseActivity timeLapseActivity) {
    injectTimeLapseActivity(timeLapseActivity);
  }

  @Override
  public void inject(PlaybackActivity playbackActivity) {
    injectPlaybackActivity(playbackActivity);
  }

  @Override
  public void inject(BabyPhotoListActivity babyPhotoListActivity) {
    injectBabyPhotoListActivity(babyPhotoListActivity);
  }

  @Override
  public void inject(ToolsPhotoService toolsPhotoService) {
    // ToolsPhotoService and ToolsPhotoDownloadService are filled by the same two calls; see
    // injectToolsPhotoDownloadService.
    injectToolsPhotoService(toolsPhotoService);
  }

  @Override
  public void inject(ToolsPhotoDownloadService toolsPhotoDownloadService) {
    injectToolsPhotoDownloadService(toolsPhotoDownloadService);
  }

  @Override
  public void inject(BabyPhotoViewHolder babyPhotoViewHolder) {
    injectBabyPhotoViewHolder(babyPhotoViewHolder);
  }

  @Override
  public void inject(AuthRepository authRepository) {
    // Gives an AuthRepository the caller made a new auth XML adapter. This does not touch the
    // scoped repository held in authRepositoryProvider.
    injectAuthRepository(authRepository);
  }

  @Override
  public void inject(CalendarFeedRepository calendarFeedRepository) {
    // Fills a caller-made feed repository field by field. The scoped
    // calendarFeedRepositoryProvider builds its own instance through
    // CalendarFeedRepository_Factory instead.
    injectCalendarFeedRepository(calendarFeedRepository);
  }

  @Override
  public void inject(FullCalendarDownloadWorker fullCalendarDownloadWorker) {
    injectFullCalendarDownloadWorker(fullCalendarDownloadWorker);
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // HomeFragment gets the base-fragment fields plus a second AgeUpdateUtil reference and a
    // second calendar factory.
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(NativeCommunityFragment nativeCommunityFragment) {
    injectNativeCommunityFragment(nativeCommunityFragment);
  }

  @Override
  public void inject(BumpieModuleFragment bumpieModuleFragment) {
    injectBumpieModuleFragment(bumpieModuleFragment);
  }

  @Override
  public void inject(AppRaterFragment appRaterFragment) {
    // AppRaterFragment gets only its application field, not the base-fragment block.
    injectAppRaterFragment(appRaterFragment);
  }

  @Override
  public void inject(DailyReadsFragment dailyReadsFragment) {
    injectDailyReadsFragment(dailyReadsFragment);
  }

  @Override
  public void inject(MeasurementsFragment measurementsFragment) {
    injectMeasurementsFragment(measurementsFragment);
  }

  @Override
  public void inject(SalutationFragment salutationFragment) {
    injectSalutationFragment(salutationFragment);
  }

  @Override
  public void inject(StageExperienceActivity stageExperienceActivity) {
    injectStageExperienceActivity(stageExperienceActivity);
  }

  @Override
  public void inject(LocaleChangeListener localeChangeListener) {
    injectLocaleChangeListener(localeChangeListener);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(AgeUpdateUtil ageUpdateUtil) {
    // Injects into an AgeUpdateUtil the caller holds. The scoped ageUpdateUtilProvider instance is
    // whatever the module returns, and this component never passes it through this method.
    injectAgeUpdateUtil(ageUpdateUtil);
  }

  @Override
  public void inject(UpdateChildInfoWorker updateChildInfoWorker) {
    injectUpdateChildInfoWorker(updateChildInfoWorker);
  }

  @Override
  public void inject(WidgetNightlyDataService widgetNightlyDataService) {
    injectWidgetNightlyDataService(widgetNightlyDataService);
  }

  @Override
  public void inject(ZdCoreRepository zdCoreRepository) {
    injectZdCoreRepository(zdCoreRepository);
  }

  @Override
  public void inject(FenveTixEndpoint fenveTixEndpoint) {
    // The three endpoints, FenveTix, GraphQL and tools-sync, each get only the Datastore
    // singleton.
    injectFenveTixEndpoint(fenveTixEndpoint);
  }

  @Override
  public void inject(GraphqlEndpoint graphqlEndpoint) {
    injectGraphqlEndpoint(graphqlEndpoint);
  }

  @Override
  public void inject(ToolsSyncApiEndpoint toolsSyncApiEndpoint) {
    injectToolsSyncApiEndpoint(toolsSyncApiEndpoint);
  }

  @Override
  public void inject(BootReceiver bootReceiver) {
    // The boot receiver gets only the application.
    injectBootReceiver(bootReceiver);
  }

  @Override
  public void inject(ToolDataWorker toolDataWorker) {
    // See injectToolDataWorker for which of its seven values are shared and which are obtained
    // anew.
    injectToolDataWorker(toolDataWorker);
  }

  @Override
  public void inject(CalendarNotificationService calendarNotificationService) {
    injectCalendarNotificationService(calendarNotificationService);
  }

  @Override
  public void inject(CalendarModel calendarModel) {
    // The calendar model gets the stage generator and the application.
    injectCalendarModel(calendarModel);
  }

  @Override
  public void inject(CalendarSearchActivity calendarSearchActivity) {
    injectCalendarSearchActivity(calendarSearchActivity);
  }

  @Override
  public void inject(SearchLoader searchLoader) {
    // See injectSearchLoader: each loader gets its own SearchApi.
    injectSearchLoader(searchLoader);
  }

  @Override
  public void inject(SearchResultViewHolder searchResultViewHolder) {
    injectSearchResultViewHolder(searchResultViewHolder);
  }

  @Override
  public void inject(ProcessDeepLinkWorker processDeepLinkWorker) {
    // The deep-link worker gets the stage generator and the application.
    injectProcessDeepLinkWorker(processDeepLinkWorker);
  }

  @Override
  public void inject(WeekDailyReadsActivity weekDailyReadsActivity) {
    injectWeekDailyReadsActivity(weekDailyReadsActivity);
  }

  @Override
  public void inject(HomeScreenWidgetDataService homeScreenWidgetDataService) {
    // See injectHomeScreenWidgetDataService: a new WidgetDataService per call.
    injectHomeScreenWidgetDataService(homeScreenWidgetDataService);
  }

  @Override
  public void inject(HomeScreenWidgetProviderSmall homeScreenWidgetProviderSmall) {
    injectHomeScreenWidgetProviderSmall(homeScreenWidgetProviderSmall);
  }

  @Override
  public void inject(HomeScreenWidgetDataWorker worker) {
    // Set through a setter rather than a members injector. The worker and its AgeUpdateRunner
    // below both receive the AgeUpdateUtil singleton.
    worker.setAgeUpdateUtil(ageUpdateUtilProvider.get());
  }

  @Override
  public void inject(HomeScreenWidgetDataWorker.AgeUpdateRunner runner) {
    runner.setAgeUpdateUtil(ageUpdateUtilProvider.get());
  }

  @Override
  public void inject(VideoDataLoader loader) {
    // Two providers are passed; the injector reads the application and the stage-generator
    // singleton from them while injecting.
    VideoDataLoader_MembersInjector.create(instance -> { }, pregBabyApplicationProvider, stageGeneratorProvider).injectMembers(loader);
  }

  @Override
  public void inject(PhysicalAddressActivity physicalAddressActivity) {
    injectPhysicalAddressActivity(physicalAddressActivity);
  }

  @Override
  public void inject(StateInsurerLoader stateInsurerLoader) {
    // Note that this loader's auth service is an AuthApiJson, not the AuthServiceJson the poll
    // loaders get.
    injectStateInsurerLoader(stateInsurerLoader);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.landing.EmployerLoader employerLoader) {
    // The method reference turns provideAuthServiceJson into a Provider, so each get() inside the
    // injector builds a new AuthServiceJson on a fresh JSON auth chain. The request interceptor
    // inside is still the singleton.
    com.fenvetix.pregbaby.ui.nav.landing.EmployerLoader_MembersInjector.create(instance -> { }, this::provideAuthServiceJson).injectMembers(employerLoader);
  }

  @Override
  public void inject(GetPollResultsLoader getPollResultsLoader) {
    // Same Provider-by-method-reference pattern as the employer loader, with the same per-get
    // chain.
    GetPollResultsLoader_MembersInjector.create(instance -> { }, this::provideAuthServiceJson).injectMembers(getPollResultsLoader);
  }

  @Override
  public void inject(SubmitPollLoader submitPollLoader) {
    SubmitPollLoader_MembersInjector.create(instance -> { }, this::provideAuthServiceJson).injectMembers(submitPollLoader);
  }

  @Override
  public void inject(ChildSwitcherAdapter childSwitcherAdapter) {
    // The child switcher adapter gets the application and the AgeUpdateUtil singleton.
    injectChildSwitcherAdapter(childSwitcherAdapter);
  }

  @Override
  public void inject(NoChildActivity noChildActivity) {
    injectNoChildActivity(noChildActivity);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    injectSignUpActivity(signUpActivity);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.signup.SignupActivity activity) {
    // The signup-package activity; see injectSignupActivity for its view-model factory.
    injectSignupActivity(activity);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.signup.ResetPasswordActivity activity) {
    injectResetPasswordActivity(activity);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.signup.LoginActivity activity) {
    // Sets the ten base fields first, then this class's two public fields directly.
    injectBaseActivity(activity);
    // This is a newly constructed factory, separate from the one the base block just set. Both
    // wrap the same AuthRepository singleton, the one assigned to repository on the next line.
    activity.authViewModelFactory = provideAuthViewModelFactory();
    activity.repository = authRepositoryProvider.get();
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.drawer.DebugPanelActivity activity) {
    // The supertype injector here is injectBaseActivity, so the ten base fields are set before
    // awsUtil. The method reference fits MembersInjector because the returned activity is
    // discarded.
    com.fenvetix.pregbaby.ui.nav.drawer.DebugPanelActivity_MembersInjector.create(this::injectBaseActivity, awsUtilProvider).injectMembers(activity);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.api.loader.MemberLoader loader) {
    // authServiceXmlProvider is unscoped, so each injection hands the loader an AuthServiceXml
    // obtained freshly from the chain.
    com.fenvetix.pregbaby.api.loader.MemberLoader_MembersInjector.create(instance -> { }, authServiceXmlProvider).injectMembers(loader);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity activity) {
    // See injectOffersActivity: both the fields and the factory come from the AppComponentHolder
    // graph.
    injectOffersActivity(activity);
  }

  @Override
  public void inject(TimeLapseGenerator timeLapseGenerator) {
    // The time-lapse generator gets the application and the Datastore.
    injectTimeLapseGenerator(timeLapseGenerator);
  }

  @Override
  public void inject(BumpiePromotionLoader bumpiePromotionLoader) {
    injectBumpiePromotionLoader(bumpiePromotionLoader);
  }

  @Override
  public void inject(MemberViewModel memberViewModel) {
    // The member view model gets the Datastore and the application.
    injectMemberViewModel(memberViewModel);
  }

  @Override
  public void inject(PhotoReceiptLoader photoReceiptLoader) {
    injectPhotoReceiptLoader(photoReceiptLoader);
  }

  @Override
  public void inject(ClaimAvatarLoader claimAvatarLoader) {
    injectClaimAvatarLoader(claimAvatarLoader);
  }

  @Override
  public void inject(SaveChildWorker saveChildWorker) {
    // This is the loader-package SaveChildWorker. The profile-package class of the same simple
    // name is handled by the overload below.
    injectSaveChildWorker(saveChildWorker);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.ui.nav.more.profile.SaveChildWorker worker) {
    // The profile screen's save worker: the application, a ProfileApi on a fresh auth XML
    // adapter (as the loader's worker gets), Gson and the sign-in cookie store it checks on a 403
    // (the unnamed graph's FenvetixCookies, providerH).
    worker.setApp(ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    // provideProfileApi asks the module again, so this worker's API is a different object from the
    // one inside the scoped ProfileRepository.
    worker.setApi(provideProfileApi());
    worker.setGson(gsonProvider.get());
    // Relies on AppComponentHolder already holding its graph. The cast throws ClassCastException
    // if providerH yields anything else.
    worker.setCookieManager((unnamed.FenvetixCookies) AppComponentHolder.getAppComponent().providerH.get());
  }

  @Override
  public void inject(PhotoUploadLoader photoUploadLoader) {
    injectPhotoUploadLoader(photoUploadLoader);
  }

  @Override
  public void inject(AdViewHolder adViewHolder) {
    injectAdViewHolder(adViewHolder);
  }

  @Override
  public void inject(IsItSafeDataLoader isItSafeDataLoader) {
    // The is-it-safe loader and timestamp service both get the Datastore and AwsUtil singletons.
    injectIsItSafeDataLoader(isItSafeDataLoader);
  }

  @Override
  public void inject(IsItSafeTimestampService isItSafeTimestampService) {
    injectIsItSafeTimestampService(isItSafeTimestampService);
  }

  @Override
  public void inject(com.fenvetix.pregbaby.api.service.IsItSafeTimestampWorker worker) {
    // The worker variant receives the same two singletons through setters instead of a members
    // injector.
    worker.setDatastore(datastoreProvider.get());
    worker.setAwsUtil(awsUtilProvider.get());
  }

  @Override
  public void inject(KickTrackerSessionAdapter kickTrackerSessionAdapter) {
    // The kick-tracker adapter gets the Datastore and the application.
    injectKickTrackerSessionAdapter(kickTrackerSessionAdapter);
  }

  @Override
  public void inject(DebugNotificationWorker debugNotificationWorker) {
    // The debug-notification worker gets the application and the stage generator.
    injectDebugNotificationWorker(debugNotificationWorker);
  }

  @Override
  public void inject(unnamed.HomeFeedFragment homeFeedFragment) {
    // The other graph sets the fragment's view fields first, then the same graph supplies the
    // view-model factory. This graph contributes nothing to HomeFeedFragment.
    AppComponentHolder.getAppComponent().injectViewFields(homeFeedFragment);
    homeFeedFragment.setViewModelFactory(AppComponentHolder.getAppComponent().createHomeViewModelFactory());
  }

  @Override
  public void inject(ScopedStorageMigrationWorker scopedStorageMigrationWorker) {
    // The scoped-storage migration worker gets only the Datastore.
    injectScopedStorageMigrationWorker(scopedStorageMigrationWorker);
  }

  @Override
  public void inject(CustomDimensionUtil.StageGeneratorHolder stageGeneratorHolder) {
    // The nested holder gets the StageGenerator singleton.
    injectStageGeneratorHolder(stageGeneratorHolder);
  }

  @Override
  public void inject(ControlDatePickerController controlDatePickerController) {
    // The date-picker controller gets only the remote config.
    injectControlDatePickerController(controlDatePickerController);
  }

  @Override
  public void inject(PollsFragment pollsFragment) {
    // The polls fragment gets the base-fragment fields plus a polls factory built on its own
    // repository chain.
    injectPollsFragment(pollsFragment);
  }

  @Override
  public void inject(DataRetrieveLoader dataRetrieveLoader) {
    // The growth data loader and detail chart loader share the percentile singleton.
    injectDataRetrieveLoader(dataRetrieveLoader);
  }

  @Override
  public void inject(GrowthTrackerListAdapter growthTrackerListAdapter) {
    // The growth list adapter gets the application, Datastore and Gson.
    injectGrowthTrackerListAdapter(growthTrackerListAdapter);
  }

  @Override
  public void inject(ChartViewHolder chartViewHolder) {
    injectChartViewHolder(chartViewHolder);
  }

  @Override
  public void inject(BodyAdViewHolder bodyAdViewHolder) {
    // The body ad holder and tools ad holder get the Datastore and Advertisement.
    injectBodyAdViewHolder(bodyAdViewHolder);
  }

  @Override
  public void inject(AllFragment allFragment) {
    // AllFragment gets the base-fragment fields plus the percentile calculator and Gson;
    // DetailFragment gets the percentile calculator only.
    injectAllFragment(allFragment);
  }

  @Override
  public void inject(DetailFragment detailFragment) {
    injectDetailFragment(detailFragment);
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    // See injectMoreFragment for how its fields are split between the two graphs.
    injectMoreFragment(moreFragment);
  }

  @Override
  public void inject(ChildGrowthTabActivity childGrowthTabActivity) {
    // Base-activity fields plus a growth entry manager obtained from the module.
    injectChildGrowthTabActivity(childGrowthTabActivity);
  }

  @Override
  public void inject(DetailChartDataLoader detailChartDataLoader) {
    injectDetailChartDataLoader(detailChartDataLoader);
  }

  @Override
  public void inject(ToolsAdViewHolder toolsAdViewHolder) {
    injectToolsAdViewHolder(toolsAdViewHolder);
  }

  // Sets only the endpoint's datastore, the component's single Datastore.
  private FenveTixEndpoint injectFenveTixEndpoint(FenveTixEndpoint instance) {
    FenveTixEndpoint_MembersInjector.injectMDataStore(instance, datastoreProvider.get());
    return instance;
  }

  // Everything set here is a component singleton, except the lifecycle observer and the executor.
  // The observer is constructed and injected anew; the executor comes straight from the module.
  private PregBabyApplication injectPregBabyApplication(PregBabyApplication instance) {
    PregBabyApplication_MembersInjector.injectAuthCookieManager(instance, authCookieManagerProvider.get());
    PregBabyApplication_MembersInjector.injectUserAgentRequestInterceptor(instance, userAgentRequestInterceptorProvider.get());
    PregBabyApplication_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    PregBabyApplication_MembersInjector.injectAuthEndpoint(instance, authEndpointProvider.get());
    PregBabyApplication_MembersInjector.injectMGson(instance, gsonProvider.get());
    PregBabyApplication_MembersInjector.injectNotificationRepository(instance, notificationRepositoryProvider.get());
    // providePregBabyAppLifeCycleObserver constructs the observer and sets its application before
    // handing it over, so the application receives a ready observer.
    PregBabyApplication_MembersInjector.injectPregBabyAppLifecycleObserver(instance, providePregBabyAppLifeCycleObserver());
    // This is the same AccessTokenInterceptor object that every access-token client builder in
    // this graph receives.
    PregBabyApplication_MembersInjector.injectAccessTokenInterceptor(instance, accessTokenInterceptorProvider.get());
    PregBabyApplication_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    PregBabyApplication_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // Read from the module directly rather than through executorProvider; this component does not
    // promise one shared executor.
    PregBabyApplication_MembersInjector.injectBackgroundExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    return instance;
  }

  private PregBabyWebView injectPregBabyWebView(PregBabyWebView instance) {
    return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    // The class now extends the R8-built graph's base (unnamed), whose fields that graph injects.
    AppComponentHolder.getAppComponent().injectActivityFields(instance);
    // Runs after the other graph's injectActivityFields, so the factory set here is not replaced
    // by that call. It wraps the NotificationRepository singleton.
    NotificationActivity_MembersInjector.injectFactory(instance, provideNotificationViewModelFactory());
    return instance;
  }

  private BaseActivity injectBaseActivity(BaseActivity instance) {
    // These ten calls are the base-activity block. Most activity inject methods below repeat the
    // same ten in this order before their own calls, so a new base field must be added to each of
    // those copies as well as here.
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    // The auth controller comes from the module on each injection; this component caches none.
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    // A new AuthViewModelFactory per injection. All of them wrap the single AuthRepository.
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    return instance;
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // After the base block, WelcomeActivity gets a consent view-model factory wrapping the shared
    // ConsentRepository.
    WelcomeActivity_MembersInjector.injectConsentVmFactory(instance, provideConsentViewModelFactory());
    return instance;
  }

  private JWPlayerActivity injectJWPlayerActivity(JWPlayerActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // JWPlayerActivity's own four fields receive the same values its base fields got: the module's
    // application and the Datastore, Advertisement and remote-config singletons.
    JWPlayerActivity_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    JWPlayerActivity_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    JWPlayerActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    JWPlayerActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    return instance;
  }

  private PhotosBaseGalleryActivity injectPhotosBaseGalleryActivity(
      PhotosBaseGalleryActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // The gallery base gets a BumpieMemoryViewModelFactory built over a new
    // BumpieMemoryRepository.
    PhotosBaseGalleryActivity_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private BumpieMemoryDetailBaseActivity injectBumpieMemoryDetailBaseActivity(
      BumpieMemoryDetailBaseActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // The memory-detail activity gets the same kind of bumpie factory as the gallery classes,
    // again over its own repository.
    BumpieMemoryDetailBaseActivity_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private BaseFragment injectBaseFragment(BaseFragment instance) {
    // These eight calls are the base-fragment block, repeated in this order by most fragment
    // inject methods below.
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    // A new CalendarViewModelFactory per injection, wrapping the scoped calendar feed and
    // notification repositories.
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private BumpieMemoryDetailBaseFragment injectBumpieMemoryDetailBaseFragment(
      BumpieMemoryDetailBaseFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // After the base block, the memory-detail fragment gets a bumpie factory over a new
    // repository.
    BumpieMemoryDetailBaseFragment_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private JWPlayerRepository injectJWPlayerRepository(JWPlayerRepository instance) {
    // The JWPlayer API is obtained from the module on each injection. The ZdCoreApi is the scoped
    // one.
    JWPlayerRepository_MembersInjector.injectJwPlayerApi(instance, provideJWPlayerApi());
    JWPlayerRepository_MembersInjector.injectZdCoreApi(instance, zdCoreApiProvider.get());
    return instance;
  }

  private ChildKeptDialog injectChildKeptDialog(ChildKeptDialog instance) {
    // The kept-child dialog needs only the shared Datastore.
    ChildKeptDialog_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private ChildRemovedDialog injectChildRemovedDialog(ChildRemovedDialog instance) {
    ChildRemovedDialog_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // This screen's repository field holds the NotificationRepository singleton, not an auth
    // repository.
    LoginActivity_MembersInjector.injectRepository(instance, notificationRepositoryProvider.get());
    // A second AuthViewModelFactory, distinct from the base block's, wrapping the same
    // AuthRepository.
    LoginActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    // The same cookie manager the application and every auth client builder use.
    LoginActivity_MembersInjector.injectAuthCookieManager(instance, authCookieManagerProvider.get());
    return instance;
  }

  private MainTabActivity injectMainTabActivity(MainTabActivity instance) {
    // The class now extends the R8-built graph's base (unnamed), whose fields that graph injects.
    AppComponentHolder.getAppComponent().injectActivityFields(instance);
    return instance;
  }

  private CalendarDetailActivity injectCalendarDetailActivity(CalendarDetailActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    CalendarDetailActivity_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    // A bookmark factory over a new BookmarksRepository built on the Context.
    CalendarDetailActivity_MembersInjector.injectBookmarkViewModelFactory(instance, provideBookmarkViewModelFactory());
    return instance;
  }

  private BookmarksActivity injectBookmarksActivity(BookmarksActivity instance) {
    // Only the view-model factory is set. BookmarksActivity receives none of the base-activity
    // fields from this graph.
    BookmarksActivity_MembersInjector.injectVmFactory(instance, provideBookmarkViewModelFactory());
    return instance;
  }

  private BirthPreferencesAdapter injectBirthPreferencesAdapter(BirthPreferencesAdapter instance) {
    // The adapter's Datastore and Advertisement are the shared singletons.
    BirthPreferencesAdapter_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BirthPreferencesAdapter_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private ReportLossActivity injectReportLossActivity(ReportLossActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // The report-loss screen gets a new ProfileViewModelFactory, still over the shared
    // ProfileRepository.
    ReportLossActivity_MembersInjector.injectVmFactory(instance, provideProfileViewModelFactory());
    return instance;
  }

  private PregBabyAppLifeCycleObserver injectPregBabyAppLifeCycleObserver(
      PregBabyAppLifeCycleObserver instance) {
    // Sets the application on the observer; the application is read from the module directly.
    PregBabyAppLifeCycleObserver_MembersInjector.injectPregBabyApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private ShareActivity injectShareActivity(ShareActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // ShareActivity gets a bumpie factory too, each with its own repository.
    ShareActivity_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private BumpieGalleryActivity injectBumpieGalleryActivity(BumpieGalleryActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // Uses PhotosBaseGalleryActivity's injector, so the factory lands in the field declared on the
    // gallery base class.
    PhotosBaseGalleryActivity_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private DatabaseHelper injectDatabaseHelper(DatabaseHelper instance) {
    // The database helper receives the application only.
    DatabaseHelper_MembersInjector.injectPregBabyApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private TimeLapseActivity injectTimeLapseActivity(TimeLapseActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // After the base block, the time-lapse screen gets a bumpie factory over a new repository.
    TimeLapseActivity_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private PlaybackActivity injectPlaybackActivity(PlaybackActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // PlaybackActivity gets the base block only and no fields of its own.
    return instance;
  }

  private BabyPhotoListActivity injectBabyPhotoListActivity(BabyPhotoListActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // Same gallery-base field as BumpieGalleryActivity.
    PhotosBaseGalleryActivity_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private ToolsPhotoService injectToolsPhotoService(ToolsPhotoService instance) {
    // The tools photo service gets the scoped ToolsSyncApi and an executor obtained from the
    // module on each call.
    ToolsPhotoService_MembersInjector.injectToolsSyncApi(instance, toolsSyncApiProvider.get());
    ToolsPhotoService_MembersInjector.injectBackgroundExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    return instance;
  }

  private ToolsPhotoDownloadService injectToolsPhotoDownloadService(
      ToolsPhotoDownloadService instance) {
    // Filled through ToolsPhotoService's injector, so the download service receives the same two
    // fields through its ToolsPhotoService type.
    ToolsPhotoService_MembersInjector.injectToolsSyncApi(instance, toolsSyncApiProvider.get());
    ToolsPhotoService_MembersInjector.injectBackgroundExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    return instance;
  }

  private BabyPhotoViewHolder injectBabyPhotoViewHolder(BabyPhotoViewHolder instance) {
    // The baby-photo holder gets only the application.
    BabyPhotoViewHolder_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private AuthRepository injectAuthRepository(AuthRepository instance) {
    // The adapter comes from provideAuthRestAdapterXml, which works through the module chain again
    // on each call, so it is not the adapter the scoped AuthRepository was built with.
    AuthRepository_MembersInjector.injectAuthRestAdapterXml(instance, provideAuthRestAdapterXml());
    return instance;
  }

  private CalendarFeedRepository injectCalendarFeedRepository(CalendarFeedRepository instance) {
    // Sets the same three fields the scoped repository's factory supplies, but on an instance the
    // caller made.
    CalendarFeedRepository_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    CalendarFeedRepository_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    CalendarFeedRepository_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    return instance;
  }

  private FullCalendarDownloadWorker injectFullCalendarDownloadWorker(
      FullCalendarDownloadWorker instance) {
    // The calendar download worker gets Gson, AwsUtil, the application and the Datastore, all
    // shared except the application, which comes from the module.
    FullCalendarDownloadWorker_MembersInjector.injectGson(instance, gsonProvider.get());
    FullCalendarDownloadWorker_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    FullCalendarDownloadWorker_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    FullCalendarDownloadWorker_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    // DashboardFragment gets the base block only.
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // Sets HomeFragment's own AgeUpdateUtil field to the same singleton the base block already
    // set.
    HomeFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    // A second CalendarViewModelFactory object, over the same scoped repositories as the base
    // block's factory.
    HomeFragment_MembersInjector.injectFactory(instance, provideCalendarViewModelFactory());
    return instance;
  }

  private NativeCommunityFragment injectNativeCommunityFragment(NativeCommunityFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // After the base block, the community fragment gets a community factory. Its repository,
    // service and adapter are all obtained anew from the module.
    NativeCommunityFragment_MembersInjector.injectVmFactory(instance, provideCommunityViewModelFactory());
    return instance;
  }

  private BumpieModuleFragment injectBumpieModuleFragment(BumpieModuleFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // Gives the fragment's own application field the module's application, as the base block did
    // for the base field.
    BumpieModuleFragment_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BumpieModuleFragment_MembersInjector.injectBumpieMemoryViewModelFactory(instance, provideBumpieMemoryViewModelFactory());
    return instance;
  }

  private AppRaterFragment injectAppRaterFragment(AppRaterFragment instance) {
    // AppRaterFragment gets its application and nothing else.
    AppRaterFragment_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private DailyReadsFragment injectDailyReadsFragment(DailyReadsFragment instance) {
    // The daily-reads, measurements and salutation fragments get the base block only.
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private MeasurementsFragment injectMeasurementsFragment(MeasurementsFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private SalutationFragment injectSalutationFragment(SalutationFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private LocaleChangeListener injectLocaleChangeListener(LocaleChangeListener instance) {
    // The locale listener gets only the application.
    LocaleChangeListener_MembersInjector.injectPregBabyApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private AgeUpdateUtil injectAgeUpdateUtil(AgeUpdateUtil instance) {
    // Fills the application, Datastore and stage generator of an AgeUpdateUtil the caller holds.
    AgeUpdateUtil_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    AgeUpdateUtil_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    AgeUpdateUtil_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    return instance;
  }

  private UpdateChildInfoWorker injectUpdateChildInfoWorker(UpdateChildInfoWorker instance) {
    // The child-info worker gets the application, AgeUpdateUtil, Datastore and Gson.
    UpdateChildInfoWorker_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    UpdateChildInfoWorker_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    UpdateChildInfoWorker_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    UpdateChildInfoWorker_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  private WeekDailyReadsActivity injectWeekDailyReadsActivity(WeekDailyReadsActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // WeekDailyReadsActivity gets one more calendar factory after the base block.
    WeekDailyReadsActivity_MembersInjector.injectFactory(instance, provideCalendarViewModelFactory());
    return instance;
  }

  private ZdCoreRepository injectZdCoreRepository(ZdCoreRepository instance) {
    // The repository gets the one scoped ZdCoreApi.
    ZdCoreRepository_MembersInjector.injectZdCoreApi(instance, zdCoreApiProvider.get());
    return instance;
  }

  private HomeScreenWidgetDataService injectHomeScreenWidgetDataService(
      HomeScreenWidgetDataService instance) {
    // Constructs a new WidgetDataService on each injection, wrapping the AgeUpdateUtil singleton,
    // so services from two injections share that util but not the wrapper.
    HomeScreenWidgetDataService_MembersInjector.injectWidgetDataService(instance, new WidgetDataService(ageUpdateUtilProvider.get()));
    return instance;
  }

  private HomeScreenWidgetProviderSmall injectHomeScreenWidgetProviderSmall(
      HomeScreenWidgetProviderSmall instance) {
    return instance;
  }

  private com.fenvetix.pregbaby.ui.nav.signup.ResetPasswordActivity injectResetPasswordActivity(
      com.fenvetix.pregbaby.ui.nav.signup.ResetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // After the base block, the reset-password screen gets a viewmodel.ViewModelFactory built here
    // over the application alone.
    instance.vmFactory = new viewmodel.ViewModelFactory(ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity injectOffersActivity(
      com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity instance) {
    // The class extends the R8-built graph's base (unnamed), whose fields that graph injects; the
    // offers view-model factory comes from the same graph (its offers source and analytics).
    AppComponentHolder.getAppComponent().injectActivityFields(instance);
    // Both this activity's fields and its factory come from the AppComponentHolder graph; this
    // graph sets nothing on it.
    instance.vmFactory = AppComponentHolder.getAppComponent().createOffersViewModelFactory();
    return instance;
  }

  private com.fenvetix.pregbaby.ui.nav.signup.SignupActivity injectSignupActivity(
      com.fenvetix.pregbaby.ui.nav.signup.SignupActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // The signup factory is built here from the application plus four singletons:
    // ConsentRepository, AuthRepository, Datastore and remote config. View models from separate
    // injections share that state.
    instance.vmFactory = new com.fenvetix.pregbaby.ui.nav.signup.SignupViewModel.Factory(ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule), consentRepositoryProvider.get(), authRepositoryProvider.get(), datastoreProvider.get(), bcRemoteConfigProvider.get());
    return instance;
  }

  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // SignUpActivity's own fields follow the base block: a consent factory, the stage generator, a
    // third auth factory, the cookie manager and a second Datastore reference.
    SignUpActivity_MembersInjector.injectConsentVmFactory(instance, provideConsentViewModelFactory());
    SignUpActivity_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    SignUpActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    SignUpActivity_MembersInjector.injectAuthCookieManager(instance, authCookieManagerProvider.get());
    SignUpActivity_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private WidgetNightlyDataService injectWidgetNightlyDataService(
      WidgetNightlyDataService instance) {
    // The nightly widget service gets only the AgeUpdateUtil singleton.
    WidgetNightlyDataService_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    return instance;
  }

  private StageExperienceActivity injectStageExperienceActivity(StageExperienceActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // After the base block, the stage-experience screen gets a calendar factory, its own
    // application field and the Advertisement singleton.
    StageExperienceActivity_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    StageExperienceActivity_MembersInjector.injectApp(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    StageExperienceActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private CalendarModel injectCalendarModel(CalendarModel instance) {
    // The calendar model gets the stage generator and the application.
    CalendarModel_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    CalendarModel_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private CalendarNotificationService injectCalendarNotificationService(
      CalendarNotificationService instance) {
    // The calendar notification service gets the application, Datastore and stage generator.
    CalendarNotificationService_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    CalendarNotificationService_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    CalendarNotificationService_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    return instance;
  }

  private CalendarSearchActivity injectCalendarSearchActivity(CalendarSearchActivity instance) {
    // The class now extends the R8-built graph's base (unnamed), whose fields that graph injects.
    AppComponentHolder.getAppComponent().injectActivityFields(instance);
    // The datastore is set after the other graph's call, so this graph's Datastore is what remains
    // in that field.
    CalendarSearchActivity_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private SearchLoader injectSearchLoader(SearchLoader instance) {
    // A new SearchApi on a new FenveTix XML adapter for every loader.
    SearchLoader_MembersInjector.injectSearchApi(instance, provideSearchApi());
    return instance;
  }

  private SearchResultViewHolder injectSearchResultViewHolder(SearchResultViewHolder instance) {
    // The search result holder gets only the application.
    SearchResultViewHolder_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private ProcessDeepLinkWorker injectProcessDeepLinkWorker(ProcessDeepLinkWorker instance) {
    // The deep-link worker gets the stage generator, then the application.
    ProcessDeepLinkWorker_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    ProcessDeepLinkWorker_MembersInjector.injectPregBabyApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private NoChildActivity injectNoChildActivity(NoChildActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // NoChildActivity's own application, datastore and profile factory follow the base block; the
    // first two repeat values the base block set.
    NoChildActivity_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    NoChildActivity_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    NoChildActivity_MembersInjector.injectFactory(instance, provideProfileViewModelFactory());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // The profile screen gets a new ProfileViewModelFactory, still over the shared
    // ProfileRepository.
    ProfileActivity_MembersInjector.injectVmFactory(instance, provideProfileViewModelFactory());
    return instance;
  }

  private StateInsurerLoader injectStateInsurerLoader(StateInsurerLoader instance) {
    // Despite the field name, the value is an AuthApiJson built on a fresh JSON auth chain, not an
    // AuthServiceJson.
    StateInsurerLoader_MembersInjector.injectAuthService(instance, provideAuthApiJson());
    return instance;
  }

  private ChildSwitcherAdapter injectChildSwitcherAdapter(ChildSwitcherAdapter instance) {
    // The child switcher adapter gets the application and the AgeUpdateUtil singleton.
    ChildSwitcherAdapter_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    ChildSwitcherAdapter_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    return instance;
  }

  private PhysicalAddressActivity injectPhysicalAddressActivity(PhysicalAddressActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // PhysicalAddressActivity's factory is another AuthViewModelFactory over the shared
    // AuthRepository.
    PhysicalAddressActivity_MembersInjector.injectFactory(instance, provideAuthViewModelFactory());
    return instance;
  }

  private TimeLapseGenerator injectTimeLapseGenerator(TimeLapseGenerator instance) {
    // The time-lapse generator gets the application and the Datastore.
    TimeLapseGenerator_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    TimeLapseGenerator_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private BumpiePromotionLoader injectBumpiePromotionLoader(BumpiePromotionLoader instance) {
    // The bumpie promotion loader gets only the application.
    BumpiePromotionLoader_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private PhotoReceiptLoader injectPhotoReceiptLoader(PhotoReceiptLoader instance) {
    // The photo-receipt loader and the claim-avatar loader below each get a ProfileApi obtained
    // anew from the module.
    PhotoReceiptLoader_MembersInjector.injectApi(instance, provideProfileApi());
    return instance;
  }

  private ClaimAvatarLoader injectClaimAvatarLoader(ClaimAvatarLoader instance) {
    ClaimAvatarLoader_MembersInjector.injectApi(instance, provideProfileApi());
    return instance;
  }

  private MemberViewModel injectMemberViewModel(MemberViewModel instance) {
    // The member view model gets the Datastore and the application.
    MemberViewModel_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    MemberViewModel_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private SaveChildWorker injectSaveChildWorker(SaveChildWorker instance) {
    // The loader-package save worker gets the application, a ProfileApi obtained anew, Gson and
    // the Datastore.
    SaveChildWorker_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    SaveChildWorker_MembersInjector.injectMApi(instance, provideProfileApi());
    SaveChildWorker_MembersInjector.injectGson(instance, gsonProvider.get());
    SaveChildWorker_MembersInjector.injectMDataStore(instance, datastoreProvider.get());
    return instance;
  }

  private PhotoUploadLoader injectPhotoUploadLoader(PhotoUploadLoader instance) {
    // The client and converter come straight from the AuthModule methods, not from the
    // photo-upload adapter held by the scoped ProfileRepository.
    PhotoUploadLoader_MembersInjector.injectMOkClient(instance, provideOkHttpClient());
    PhotoUploadLoader_MembersInjector.injectMXmlConverter(instance, AuthModule_ProvideSimpleXmlConverterFactory.provideSimpleXmlConverter(authModule));
    return instance;
  }

  private MoreFragment injectMoreFragment(MoreFragment instance) {
    // The class now extends the R8-built graph's base (unnamed), whose fields that graph injects.
    AppComponentHolder.getAppComponent().injectViewFields(instance);
    // This graph's application and remote config are applied after the other graph's view fields.
    MoreFragment_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    MoreFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    return instance;
  }

  private PollsFragment injectPollsFragment(PollsFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // A polls factory whose repository and PollsGraphqlService are obtained anew from the module
    // on each injection.
    PollsFragment_MembersInjector.injectVmFactory(instance, providePollsViewModelFactory());
    return instance;
  }

  private AdViewHolder injectAdViewHolder(AdViewHolder instance) {
    // The is-it-safe ad holder gets the application, Datastore and Advertisement.
    AdViewHolder_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    AdViewHolder_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    AdViewHolder_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private IsItSafeDataLoader injectIsItSafeDataLoader(IsItSafeDataLoader instance) {
    // The is-it-safe data loader gets the Datastore and AwsUtil singletons.
    IsItSafeDataLoader_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    IsItSafeDataLoader_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    return instance;
  }

  private IsItSafeTimestampService injectIsItSafeTimestampService(
      IsItSafeTimestampService instance) {
    // The timestamp service gets the same two singletons as the data loader.
    IsItSafeTimestampService_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    IsItSafeTimestampService_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    return instance;
  }

  private KickTrackerSessionAdapter injectKickTrackerSessionAdapter(
      KickTrackerSessionAdapter instance) {
    // The kick-tracker adapter gets the Datastore, then the application.
    KickTrackerSessionAdapter_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    KickTrackerSessionAdapter_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private DebugNotificationWorker injectDebugNotificationWorker(DebugNotificationWorker instance) {
    // The debug-notification worker gets the application and the stage generator.
    DebugNotificationWorker_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    DebugNotificationWorker_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    return instance;
  }

  private ScopedStorageMigrationWorker injectScopedStorageMigrationWorker(
      ScopedStorageMigrationWorker instance) {
    // The scoped-storage migration worker gets the shared Datastore.
    ScopedStorageMigrationWorker_MembersInjector.injectDataStore(instance, datastoreProvider.get());
    return instance;
  }

  private CustomDimensionUtil.StageGeneratorHolder injectStageGeneratorHolder(
      CustomDimensionUtil.StageGeneratorHolder instance) {
    // The holder's stage generator is the component singleton.
    CustomDimensionUtil_StageGeneratorHolder_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    return instance;
  }

  private ControlDatePickerController injectControlDatePickerController(
      ControlDatePickerController instance) {
    // The date-picker controller gets only the remote config.
    ControlDatePickerController_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    return instance;
  }

  private DataRetrieveLoader injectDataRetrieveLoader(DataRetrieveLoader instance) {
    // The growth data loader gets the shared percentile calculator, the application and the
    // Datastore.
    DataRetrieveLoader_MembersInjector.injectPercentileUtil(instance, percentileUtilProvider.get());
    DataRetrieveLoader_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    DataRetrieveLoader_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private GrowthTrackerListAdapter injectGrowthTrackerListAdapter(
      GrowthTrackerListAdapter instance) {
    // The growth list adapter gets the application, Datastore and Gson.
    GrowthTrackerListAdapter_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    GrowthTrackerListAdapter_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    GrowthTrackerListAdapter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  private ChartViewHolder injectChartViewHolder(ChartViewHolder instance) {
    // The chart holder gets the application and Gson.
    ChartViewHolder_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    ChartViewHolder_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  private BodyAdViewHolder injectBodyAdViewHolder(BodyAdViewHolder instance) {
    // The body ad holder gets the Datastore and Advertisement.
    BodyAdViewHolder_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BodyAdViewHolder_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private AllFragment injectAllFragment(AllFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // After the base block, AllFragment gets the percentile singleton and another Gson reference.
    AllFragment_MembersInjector.injectPercentileUtil(instance, percentileUtilProvider.get());
    AllFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  private DetailFragment injectDetailFragment(DetailFragment instance) {
    BaseFragment_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseFragment_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    BaseFragment_MembersInjector.injectStageGenerator(instance, stageGeneratorProvider.get());
    BaseFragment_MembersInjector.injectCalendarViewModelFactory(instance, provideCalendarViewModelFactory());
    BaseFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseFragment_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseFragment_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseFragment_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    // DetailFragment's only extra is the percentile singleton.
    DetailFragment_MembersInjector.injectPercentileUtil(instance, percentileUtilProvider.get());
    return instance;
  }

  private ChildGrowthTabActivity injectChildGrowthTabActivity(ChildGrowthTabActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, ApplicationModule_ProvidesAuthControllerFactory.providesAuthController(applicationModule));
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, provideAuthViewModelFactory());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, bcRemoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
    // The entry manager is requested from the module with the application, Gson and Datastore on
    // each injection.
    ChildGrowthTabActivity_MembersInjector.injectEntryManager(instance, provideGrowthEntryManager());
    return instance;
  }

  private DetailChartDataLoader injectDetailChartDataLoader(DetailChartDataLoader instance) {
    // The detail chart loader gets the same three values as DataRetrieveLoader.
    DetailChartDataLoader_MembersInjector.injectPercentileUtil(instance, percentileUtilProvider.get());
    DetailChartDataLoader_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    DetailChartDataLoader_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    return instance;
  }

  private ToolsAdViewHolder injectToolsAdViewHolder(ToolsAdViewHolder instance) {
    // The tools ad holder gets the Datastore and Advertisement.
    ToolsAdViewHolder_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    ToolsAdViewHolder_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    return instance;
  }

  private ToolsSyncApiEndpoint injectToolsSyncApiEndpoint(ToolsSyncApiEndpoint instance) {
    // The endpoint gets the shared datastore, the same as the FenveTix and GraphQL endpoints.
    ToolsSyncApiEndpoint_MembersInjector.injectMDataStore(instance, datastoreProvider.get());
    return instance;
  }

  private GraphqlEndpoint injectGraphqlEndpoint(GraphqlEndpoint instance) {
    // The GraphQL endpoint gets only the Datastore singleton.
    GraphqlEndpoint_MembersInjector.injectMDataStore(instance, datastoreProvider.get());
    return instance;
  }

  private BootReceiver injectBootReceiver(BootReceiver instance) {
    // The boot receiver gets the application.
    BootReceiver_MembersInjector.injectApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    return instance;
  }

  private ToolDataWorker injectToolDataWorker(ToolDataWorker instance) {
    // The first three values and the endpoint and ToolsSyncApi are shared; the auth service and
    // the access-token client builder are obtained anew for this worker.
    ToolDataWorker_MembersInjector.injectPregBabyApplication(instance, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule));
    ToolDataWorker_MembersInjector.injectDatastore(instance, datastoreProvider.get());
    ToolDataWorker_MembersInjector.injectGson(instance, gsonProvider.get());
    ToolDataWorker_MembersInjector.injectToolsSyncApiEndpoint(instance, toolsSyncApiEndpointProvider.get());
    // A new AuthServiceXml over a fresh XML chain, separate from the one inside the scoped
    // access-token interceptor.
    ToolDataWorker_MembersInjector.injectAuthService(instance, provideAuthServiceXml());
    // This builder is built anew, but it carries the same cookie manager, access-token interceptor
    // and user-agent interceptor singletons as every other access-token builder.
    ToolDataWorker_MembersInjector.injectOkHttpClientBuilder(instance, provideAccessTokenOkHttpClientBuilder());
    ToolDataWorker_MembersInjector.injectToolsSyncApi(instance, toolsSyncApiProvider.get());
    return instance;
  }

  private PregBabyAppLifeCycleObserver providePregBabyAppLifeCycleObserver() {
    // newInstance constructs the observer without members, and the injection call then sets its
    // application before it is returned.
    return injectPregBabyAppLifeCycleObserver(PregBabyAppLifeCycleObserver_Factory.newInstance());
  }

  private CalendarViewModelFactory provideCalendarViewModelFactory() {
    // A new factory per call over the scoped feed and notification repositories, so view models
    // from any factory see shared repository state.
    return new CalendarViewModelFactory(calendarFeedRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  private NotificationViewModelFactory provideNotificationViewModelFactory() {
    // A new factory per call, always over the single NotificationRepository.
    return new NotificationViewModelFactory(notificationRepositoryProvider.get());
  }

  private AuthViewModelFactory provideAuthViewModelFactory() {
    // A new factory per call around the single AuthRepository. Many screens hold different factory
    // objects that share that repository.
    return new AuthViewModelFactory(authRepositoryProvider.get());
  }

  private JWPlayerAPI provideJWPlayerApi() {
    // The JWPlayer adapter is requested from the module first, then the API is built on it.
    // Neither is cached here.
    return ApplicationModule_ProvidesJWPlayerAPiFactory.providesJWPlayerAPi(applicationModule, ApplicationModule_ProvidesJWPlayerRestAdapterJSONFactory.providesJWPlayerRestAdapterJSON(applicationModule));
  }

  private AccessTokenOkHttpClientBuilder provideAccessTokenOkHttpClientBuilder() {
    // Calls the module directly instead of going through accessTokenOkHttpClientBuilderProvider,
    // with a client from provideOkHttpClient and the three shared interceptor or cookie
    // singletons.
    return AuthModule_ProvidesAccessTokenOkHttpClientBuilderFactory.providesAccessTokenOkHttpClientBuilder(authModule, provideOkHttpClient(), authCookieManagerProvider.get(), accessTokenInterceptorProvider.get(), userAgentRequestInterceptorProvider.get());
  }

  private GraphqlAdapter provideGraphqlAdapter() {
    // Each call asks the module for a GraphQL adapter with a client from provideOkHttpClient, the
    // shared cookie manager and the GraphQL endpoint singleton.
    return ApplicationModule_ProvidesGraphqlAdapterFactory.providesGraphqlAdapter(applicationModule, provideOkHttpClient(), authCookieManagerProvider.get(), graphqlEndpointProvider.get());
  }

  private GraphqlService provideGraphqlService() {
    // The community path's GraphqlService. It gets its own adapter call, separate from the polls
    // service's.
    return ApplicationModule_ProvidesGraphqlServiceFactory.providesGraphqlService(applicationModule, provideGraphqlAdapter());
  }

  private PollsGraphqlService providePollsGraphqlService() {
    // The polls path's service, on its own adapter call.
    return ApplicationModule_ProvidesPollsGraphqlServiceFactory.providesPollsGraphqlService(applicationModule, provideGraphqlAdapter());
  }

  private ProfileApi provideProfileApi() {
    // The profile API sits on an auth XML adapter built by provideAuthRestAdapterXml during this
    // call.
    return ApplicationModule_ProvidesProfileApiFactory.providesProfileApi(applicationModule, provideAuthRestAdapterXml());
  }

  private AuthRestAdapterXml provideAuthRestAdapterXml() {
    // Builds the auth client builder and then the XML adapter on the shared auth endpoint.
    return AuthModule_ProvidesRestAdapterXmlFactory.providesRestAdapterXml(authModule, provideAuthOkHttpClientBuilder(), authEndpointProvider.get());
  }

  private FenveTixRestAdapterXml provideFenveTixRestAdapterXml() {
    // The FenveTix XML adapter pairs a plain client with the FenveTix endpoint singleton; the
    // cookie manager is not part of it.
    return ApplicationModule_ProvidesRestAdapterXmlFactory.providesRestAdapterXml(applicationModule, provideOkHttpClient(), fenveTixEndpointProvider.get());
  }

  private ProfileViewModelFactory provideProfileViewModelFactory() {
    // A new factory holding the module's application and three singletons: ProfileRepository, Gson
    // and Datastore.
    return new ProfileViewModelFactory(ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule), profileRepositoryProvider.get(), gsonProvider.get(), datastoreProvider.get());
  }

  private AuthOkHttpClientBuilder provideAuthOkHttpClientBuilder() {
    // Each call asks the module for the auth client builder, with a client from
    // provideOkHttpClient, the shared cookie manager and the scoped request interceptor.
    return AuthModule_ProvidesAuthOkHttpClientBuilderFactory.providesAuthOkHttpClientBuilder(authModule, provideOkHttpClient(), authCookieManagerProvider.get(), authRequestInterceptorProvider.get());
  }

  private ConsentViewModelFactory provideConsentViewModelFactory() {
    // A new consent factory per call over the scoped ConsentRepository.
    return new ConsentViewModelFactory(ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule), consentRepositoryProvider.get());
  }

  private PollsRepository providePollsRepository() {
    // Each call asks the module for a polls repository over the module's Context and a
    // PollsGraphqlService obtained during this call.
    return ApplicationModule_ProvidesPollsRepositoryFactory.providesPollsRepository(applicationModule, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule), providePollsGraphqlService());
  }

  private PollsViewModelFactory providePollsViewModelFactory() {
    // Wraps a polls repository obtained during this call, so two PollsFragments do not share
    // repository state through this component.
    return new PollsViewModelFactory(ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule), providePollsRepository());
  }

  private SearchApi provideSearchApi() {
    // The search API built on a FenveTix XML adapter obtained during this call.
    return ApplicationModule_ProvidesSearchApiFactory.providesSearchApi(applicationModule, provideFenveTixRestAdapterXml());
  }

  private GrowthEntryManager provideGrowthEntryManager() {
    // The entry manager is requested from the module with the application, Gson and Datastore;
    // nothing here caches it.
    return ApplicationModule_ProvidesEntryManagerFactory.providesEntryManager(applicationModule, ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule), gsonProvider.get(), datastoreProvider.get());
  }

  private AuthRestAdapterJson provideAuthRestAdapterJson() {
    // Mirrors provideAuthRestAdapterXml but returns the JSON adapter on the same builder chain and
    // auth endpoint.
    return AuthModule_ProvidesRestAdapterJsonFactory.providesRestAdapterJson(authModule, provideAuthOkHttpClientBuilder(), authEndpointProvider.get());
  }

  private BumpieMemoryRepository provideBumpieMemoryRepository() {
    // A new repository on every call, holding the module's Context and executor. Each
    // BumpieMemoryViewModelFactory therefore owns its own repository.
    return new BumpieMemoryRepository(ApplicationModule_ProvidesContextFactory.providesContext(applicationModule), ApplicationModule_ProvideExecutorFactory.provideExecutor(applicationModule));
  }

  private AuthApiXml provideAuthApiXml() {
    // The auth XML API on an adapter obtained during this call; provideAuthServiceXml wraps it.
    return AuthModule_ProvidesAuthApiXmlFactory.providesAuthApiXml(authModule, provideAuthRestAdapterXml());
  }

  /** The poll loaders' auth service: the JSON auth API with the shared request interceptor that puts the member's token on it. */
  private AuthServiceJson provideAuthServiceJson() {
    // Constructed directly with new, so each call yields a separate service over a fresh JSON API,
    // sharing only the request interceptor singleton.
    return new AuthServiceJson(provideAuthApiJson(), authRequestInterceptorProvider.get());
  }

  private AuthApiJson provideAuthApiJson() {
    // The JSON auth API on provideAuthRestAdapterJson. StateInsurerLoader receives this directly,
    // and provideAuthServiceJson wraps it.
    return AuthModule_ProvidesAuthApiJsonFactory.providesAuthApiJson(authModule, provideAuthRestAdapterJson());
  }

  private AuthServiceXml provideAuthServiceXml() {
    // Constructed directly with new over a fresh XML API and the shared auth endpoint. Unlike the
    // provider-based copy, nothing here is captured in a singleton.
    return new AuthServiceXml(provideAuthApiXml(), authEndpointProvider.get());
  }

  private BumpieMemoryViewModelFactory provideBumpieMemoryViewModelFactory() {
    // A new factory over a new repository on each call.
    return new BumpieMemoryViewModelFactory(provideBumpieMemoryRepository());
  }

  private BookmarkViewModelFactory provideBookmarkViewModelFactory() {
    // A new bookmark factory wrapping a new BookmarksRepository.
    return new BookmarkViewModelFactory(provideBookmarksRepository());
  }

  private CommunityRepository provideCommunityRepository() {
    // The module builds the repository from its Context, a GraphqlService obtained during this
    // call and the Datastore singleton.
    return ApplicationModule_ProvidesCommunityRepositoryFactory.providesCommunityRepository(applicationModule, ApplicationModule_ProvidesContextFactory.providesContext(applicationModule), provideGraphqlService(), datastoreProvider.get());
  }

  private CommunityViewModelFactory provideCommunityViewModelFactory() {
    // Each community factory gets its own repository from provideCommunityRepository.
    return new CommunityViewModelFactory(ApplicationModule_ProvidesApplicationFactory.providesApplication(applicationModule), provideCommunityRepository());
  }

  private BookmarksRepository provideBookmarksRepository() {
    // A new bookmarks repository over the module's Context on each call.
    return new BookmarksRepository(ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
  }

  private OkHttpClient provideOkHttpClient() {
    // The direct counterpart of okHttpClientProvider: the same module method with the same two
    // scoped interceptors, called again each time.
    return AuthModule_ProvidesOkHttpClientFactory.providesOkHttpClient(authModule, userAgentRequestInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  // Collects the two modules for build(). Only ApplicationModule is mandatory, and the setters
  // reject nulls rather than treating them as unset.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AuthModule authModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module, so a null can
      // never reach build() through this setter.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      // Also rejects null. To use the default AuthModule, leave this setter uncalled; passing null
      // does not select it.
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule(...) was never called, before any
      // module method runs.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // A missing AuthModule is replaced with a default-constructed one, so build() succeeds with
      // only the application module set.
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      // The constructor runs initialize, so the returned component has every provider assigned but
      // has built no instances yet.
      return new DaggerApplicationComponent(applicationModule, authModule);
    }
  }
}
