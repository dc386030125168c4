/*
 * Fills every injected field of a ChildGrowthTabActivity from eleven providers that it holds from
 * construction onward. Ten of the providers feed fields the activity inherits, and those are set
 * through the static helpers of BaseActivity_MembersInjector. The last provider feeds the
 * activity's own entry manager through injectEntryManager. No provider is asked for a value until
 * injectMembers runs, and each run asks each provider once, so whether two activities share an
 * object depends on how that provider is bound.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthEntryManager;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class ChildGrowthTabActivity_MembersInjector implements MembersInjector<ChildGrowthTabActivity> {
  /**
   * One provider per injected field; each stays unresolved so that creating the injector builds
   * none of the dependencies.
   */
  private final Provider<PregBabyApplication> application;

  private final Provider<Datastore> datastore;

  private final Provider<AuthController> authController;

  private final Provider<Gson> gson;

  private final Provider<AgeUpdateUtil> ageUpdateUtil;

  private final Provider<AwsUtil> awsUtil;

  private final Provider<AuthViewModelFactory> authViewModelFactory;

  private final Provider<BcRemoteConfig> remoteConfig;

  private final Provider<Advertisement> advertisement;

  private final Provider<Executor> executor;

  private final Provider<GrowthEntryManager> entryManager;

  /**
   * Only stores the providers and resolves nothing, so a provider that would fail does so later,
   * inside injectMembers.
   */
  public ChildGrowthTabActivity_MembersInjector(Provider<PregBabyApplication> application,
      Provider<Datastore> datastore, Provider<AuthController> authController,
      Provider<Gson> gson, Provider<AgeUpdateUtil> ageUpdateUtil, Provider<AwsUtil> awsUtil,
      Provider<AuthViewModelFactory> authViewModelFactory,
      Provider<BcRemoteConfig> remoteConfig, Provider<Advertisement> advertisement,
      Provider<Executor> executor, Provider<GrowthEntryManager> entryManager) {
    this.application = application;
    this.datastore = datastore;
    this.authController = authController;
    this.gson = gson;
    this.ageUpdateUtil = ageUpdateUtil;
    this.awsUtil = awsUtil;
    this.authViewModelFactory = authViewModelFactory;
    this.remoteConfig = remoteConfig;
    this.advertisement = advertisement;
    this.executor = executor;
    this.entryManager = entryManager;
  }

  /**
   * Static entry point that just wraps the constructor, passing the eleven providers through in
   * the same order.
   */
  public static MembersInjector<ChildGrowthTabActivity> create(
      Provider<PregBabyApplication> application, Provider<Datastore> datastore,
      Provider<AuthController> authController, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<AwsUtil> awsUtil,
      Provider<AuthViewModelFactory> authViewModelFactory,
      Provider<BcRemoteConfig> remoteConfig, Provider<Advertisement> advertisement,
      Provider<Executor> executor, Provider<GrowthEntryManager> entryManager) {
    return new ChildGrowthTabActivity_MembersInjector(application, datastore, authController, gson, ageUpdateUtil, awsUtil, authViewModelFactory, remoteConfig, advertisement, executor, entryManager);
  }

  @Override
  public void injectMembers(ChildGrowthTabActivity instance) {
    // Inherited fields are filled first, then the activity's own field; a provider that throws
    // stops injection part way, leaving every field after it unset.
    BaseActivity_MembersInjector.injectMApplication(instance, application.get());
    BaseActivity_MembersInjector.injectMDatastore(instance, datastore.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, authController.get());
    BaseActivity_MembersInjector.injectGson(instance, gson.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtil.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtil.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, authViewModelFactory.get());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfig.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisement.get());
    BaseActivity_MembersInjector.injectExecutor(instance, executor.get());
    // The entry manager is the one field declared on ChildGrowthTabActivity itself, so it goes
    // through this class's own helper rather than a base-class one.
    injectEntryManager(instance, entryManager.get());
  }

  /**
   * Writes the field directly, so ChildGrowthTabActivity.entryManager must stay non-private and
   * visible from this package; being public and static, it can also set the field on an instance
   * that never went through this injector.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.ChildGrowthTabActivity.entryManager")
  public static void injectEntryManager(ChildGrowthTabActivity instance,
      GrowthEntryManager entryManager) {
    instance.entryManager = entryManager;
  }
}
