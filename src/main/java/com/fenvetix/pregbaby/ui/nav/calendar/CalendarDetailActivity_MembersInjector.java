/*
 * Fills the injectable fields of a CalendarDetailActivity from twelve providers. The constructor
 * or create stores the providers, and nothing is resolved until injectMembers runs. Each
 * injectMembers call asks every provider for a value once. It hands the ten values that belong to
 * the base activity to BaseActivity_MembersInjector, then sets the two fields declared on
 * CalendarDetailActivity itself. The static inject methods let other code set either of those two
 * fields alone, without a full injector instance.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarkViewModelFactory;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalendarDetailActivity_MembersInjector implements MembersInjector<CalendarDetailActivity> {
  // The first ten providers feed fields declared on the base activity and are passed on through
  // BaseActivity_MembersInjector.
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AuthController> authControllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  private final Provider<AuthViewModelFactory> authViewModelFactoryProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  private final Provider<Executor> executorProvider;

  // Only this provider and the next one target fields of CalendarDetailActivity itself, and the
  // static methods at the end of this class write them.
  private final Provider<StageGenerator> stageGeneratorProvider;

  private final Provider<BookmarkViewModelFactory> bookmarkViewModelFactoryProvider;

  // Stores the providers without calling them, so building the injector resolves no dependency.
  // Each parameter has its own Provider type, so two swapped arguments would not compile.
  public CalendarDetailActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<BookmarkViewModelFactory> bookmarkViewModelFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.authControllerProvider = authControllerProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.awsUtilProvider = awsUtilProvider;
    this.authViewModelFactoryProvider = authViewModelFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.executorProvider = executorProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.bookmarkViewModelFactoryProvider = bookmarkViewModelFactoryProvider;
  }

  // Static entry point with the same effect as the constructor, returned as the MembersInjector
  // interface.
  public static MembersInjector<CalendarDetailActivity> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> authControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider, Provider<StageGenerator> stageGeneratorProvider,
      Provider<BookmarkViewModelFactory> bookmarkViewModelFactoryProvider) {
    return new CalendarDetailActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, stageGeneratorProvider, bookmarkViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalendarDetailActivity instance) {
    // Base-class fields are written first, in constructor-parameter order, so inherited state is
    // in place before the subclass fields at the end. Each get() is called once per injection, so
    // whether the activity shares an instance with others depends on how that provider is bound.
    BaseActivity_MembersInjector.injectMApplication(instance, applicationProvider.get());
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, authControllerProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, authViewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, executorProvider.get());
    // The two fields declared on CalendarDetailActivity are set last, through this class's own
    // static methods.
    injectStageGenerator(instance, stageGeneratorProvider.get());
    injectBookmarkViewModelFactory(instance, bookmarkViewModelFactoryProvider.get());
  }

  // Assigns the field directly, which compiles because the field is visible to this class in the
  // same package. The annotation records the exact field this method writes.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity.stageGenerator")
  public static void injectStageGenerator(CalendarDetailActivity instance,
      StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }

  // Same direct assignment for the bookmark factory field. It is independent of stageGenerator, so
  // the two can be set in either order.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity.bookmarkViewModelFactory")
  public static void injectBookmarkViewModelFactory(CalendarDetailActivity instance,
      BookmarkViewModelFactory bookmarkViewModelFactory) {
    instance.bookmarkViewModelFactory = bookmarkViewModelFactory;
  }
}
