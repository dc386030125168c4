/*
 * Fills the injectable fields of a WelcomeActivity from eleven Dagger providers held since
 * construction. injectMembers passes ten values to the static setters of
 * BaseActivity_MembersInjector for the fields the activity inherits. It then sets the activity's
 * own consentVmFactory to a ConsentViewModelFactory. Only the providers are stored, so each
 * injection asks every provider for a fresh value, and how each binding is scoped decides whether
 * activities share an object.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentViewModelFactory;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@DaggerGenerated
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * The providers are held in constructor-parameter order. The constructor and create match
   * arguments by position, so that order decides which provider feeds which field.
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

  private final Provider<ConsentViewModelFactory> consentViewModelFactory;

  /**
   * Only stores the providers and resolves nothing, so no dependency is built until injectMembers
   * runs.
   */
  public WelcomeActivity_MembersInjector(Provider<PregBabyApplication> application,
      Provider<Datastore> datastore, Provider<AuthController> authController,
      Provider<Gson> gson, Provider<AgeUpdateUtil> ageUpdateUtil,
      Provider<AwsUtil> awsUtil, Provider<AuthViewModelFactory> authViewModelFactory,
      Provider<BcRemoteConfig> remoteConfig, Provider<Advertisement> advertisement,
      Provider<Executor> executor, Provider<ConsentViewModelFactory> consentViewModelFactory) {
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
    this.consentViewModelFactory = consentViewModelFactory;
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor without calling
   * any provider.
   */
  public static MembersInjector<WelcomeActivity> create(
      Provider<PregBabyApplication> application, Provider<Datastore> datastore,
      Provider<AuthController> authController, Provider<Gson> gson,
      Provider<AgeUpdateUtil> ageUpdateUtil, Provider<AwsUtil> awsUtil,
      Provider<AuthViewModelFactory> authViewModelFactory,
      Provider<BcRemoteConfig> remoteConfig, Provider<Advertisement> advertisement,
      Provider<Executor> executor, Provider<ConsentViewModelFactory> consentViewModelFactory) {
    return new WelcomeActivity_MembersInjector(application, datastore, authController, gson, ageUpdateUtil, awsUtil, authViewModelFactory, remoteConfig, advertisement, executor, consentViewModelFactory);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    // Inherited fields are filled before the subclass field. Each get() runs at its own step, so
    // if a provider throws, the fields before it stay assigned and the later ones stay unset.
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
    // The activity's own consent factory is set last, after every BaseActivity field has been
    // filled.
    injectConsentVmFactory(instance, consentViewModelFactory.get());
  }

  /**
   * Public and static so that other injection code can set consentVmFactory on an existing
   * instance. The annotation records the full name of the target field. The field is written by
   * direct assignment, so it must stay non-private and in this package.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity.consentVmFactory")
  public static void injectConsentVmFactory(WelcomeActivity instance,
      ConsentViewModelFactory consentVmFactory) {
    instance.consentVmFactory = consentVmFactory;
  }
}
