/*
 * Fills the injectable fields of a SignUpActivity from fifteen providers after the activity object
 * already exists. The constructor and create only store the providers. injectMembers later calls
 * get() on each one, hands the first ten results to the base activity injector's static setters,
 * and writes the five fields SignUpActivity declares through the static setters at the bottom. Two
 * types, AuthViewModelFactory and Datastore, each have two providers: one for the base class and
 * one for the subclass.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity_MembersInjector;
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.ConsentViewModelFactory;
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
public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  /**
   * Each field holds a provider rather than an object, so the value is looked up on every
   * injectMembers call. If the binding is unscoped, two activities can receive different objects.
   */
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<AuthController> mAuthControllerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  private final Provider<AuthViewModelFactory> authViewModelFactoryProvider;

  private final Provider<BcRemoteConfig> remoteConfigProvider;

  private final Provider<Advertisement> advertisementProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<ConsentViewModelFactory> consentViewModelFactoryProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  /**
   * This second AuthViewModelFactory provider feeds SignUpActivity's own field, while
   * authViewModelFactoryProvider feeds the base activity's setter.
   */
  private final Provider<AuthViewModelFactory> authViewModelFactoryProvider2;

  private final Provider<AuthCookieManager> authCookieManagerProvider;

  /**
   * This second Datastore provider is for the datastore field SignUpActivity declares.
   * datastoreProvider above goes to the base setter injectMDatastore instead.
   */
  private final Provider<Datastore> datastoreProvider2;

  /**
   * Two pairs of parameters share a type, so the positions of authViewModelFactoryProvider2 and
   * datastoreProvider2 must line up with create. If either pair were swapped, the code would still
   * compile but would fill the other class's field.
   */
  public SignUpActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> mAuthControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<ConsentViewModelFactory> consentViewModelFactoryProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider2,
      Provider<AuthCookieManager> authCookieManagerProvider,
      Provider<Datastore> datastoreProvider2) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.mAuthControllerProvider = mAuthControllerProvider;
    this.gsonProvider = gsonProvider;
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
    this.awsUtilProvider = awsUtilProvider;
    this.authViewModelFactoryProvider = authViewModelFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.advertisementProvider = advertisementProvider;
    this.executorProvider = executorProvider;
    this.consentViewModelFactoryProvider = consentViewModelFactoryProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
    this.authViewModelFactoryProvider2 = authViewModelFactoryProvider2;
    this.authCookieManagerProvider = authCookieManagerProvider;
    this.datastoreProvider2 = datastoreProvider2;
  }

  /**
   * Passes the providers along unchanged and calls no get(). A missing binding or null provider
   * therefore surfaces only when injectMembers runs.
   */
  public static MembersInjector<SignUpActivity> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider,
      Provider<AuthController> mAuthControllerProvider, Provider<Gson> gsonProvider,
      Provider<AgeUpdateUtil> ageUpdateUtilProvider, Provider<AwsUtil> awsUtilProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<ConsentViewModelFactory> consentViewModelFactoryProvider,
      Provider<StageGenerator> stageGeneratorProvider,
      Provider<AuthViewModelFactory> authViewModelFactoryProvider2,
      Provider<AuthCookieManager> authCookieManagerProvider,
      Provider<Datastore> datastoreProvider2) {
    return new SignUpActivity_MembersInjector(applicationProvider, datastoreProvider, mAuthControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, consentViewModelFactoryProvider, stageGeneratorProvider, authViewModelFactoryProvider2, authCookieManagerProvider, datastoreProvider2);
  }

  /**
   * Base class fields are set first, then subclass fields, and each provider is asked exactly once
   * per call. If a get() throws, earlier fields stay set and the rest stay unset.
   */
  @Override
  public void injectMembers(SignUpActivity instance) {
    BaseActivity_MembersInjector.injectMApplication(instance, applicationProvider.get());
    BaseActivity_MembersInjector.injectMDatastore(instance, datastoreProvider.get());
    BaseActivity_MembersInjector.injectMAuthController(instance, mAuthControllerProvider.get());
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
    BaseActivity_MembersInjector.injectAwsUtil(instance, awsUtilProvider.get());
    BaseActivity_MembersInjector.injectAuthViewModelFactory(instance, authViewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    BaseActivity_MembersInjector.injectAdvertisement(instance, advertisementProvider.get());
    BaseActivity_MembersInjector.injectExecutor(instance, executorProvider.get());
    // Subclass fields start here. Their setters live in this class because the fields are declared
    // on SignUpActivity.
    injectConsentVmFactory(instance, consentViewModelFactoryProvider.get());
    injectStageGenerator(instance, stageGeneratorProvider.get());
    injectAuthViewModelFactory(instance, authViewModelFactoryProvider2.get());
    injectAuthCookieManager(instance, authCookieManagerProvider.get());
    // Fetched from datastoreProvider2, not datastoreProvider. Whether this field and the base one
    // hold the same Datastore depends on the binding's scope.
    injectDatastore(instance, datastoreProvider2.get());
  }

  /**
   * The annotation records which field this setter fills. Because the field is assigned directly
   * from this class, consentVmFactory cannot be private to SignUpActivity.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.consentVmFactory")
  public static void injectConsentVmFactory(SignUpActivity instance,
      ConsentViewModelFactory consentVmFactory) {
    instance.consentVmFactory = consentVmFactory;
  }

  /**
   * Stores the value without any check, null included. Like the other setters, it can be called
   * outside injectMembers to replace a single field.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.stageGenerator")
  public static void injectStageGenerator(SignUpActivity instance, StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }

  /**
   * Writes the subclass's own authViewModelFactory field. The base activity's value comes from
   * BaseActivity_MembersInjector.injectAuthViewModelFactory.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.authViewModelFactory")
  public static void injectAuthViewModelFactory(SignUpActivity instance,
      AuthViewModelFactory authViewModelFactory) {
    instance.authViewModelFactory = authViewModelFactory;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.authCookieManager")
  public static void injectAuthCookieManager(SignUpActivity instance,
      AuthCookieManager authCookieManager) {
    instance.authCookieManager = authCookieManager;
  }

  /**
   * Sets the datastore field SignUpActivity declares, which is kept apart from the base activity's
   * value passed to injectMDatastore.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.datastore")
  public static void injectDatastore(SignUpActivity instance, Datastore datastore) {
    instance.datastore = datastore;
  }
}
