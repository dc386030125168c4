/*
 * Injects a NotificationActivity in two steps. First, injectMembers passes the instance to
 * injectActivityFields on the component returned by AppComponentHolder.getAppComponent. Then it
 * sets the activity's vmFactory field from factoryProvider. The constructor and create accept and
 * store eleven providers, but inside injectMembers only factoryProvider is asked for a value, once
 * per call.
 */
package com.fenvetix.pregbaby.ui.nav.notification;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.advertisement.Advertisement;
import com.fenvetix.authentication.AuthController;
import com.fenvetix.authentication.viewModel.AuthViewModelFactory;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import unnamed.AppComponentHolder;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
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
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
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

  // Supplies the NotificationViewModelFactory that ends up in the activity's vmFactory field, read
  // once per injectMembers call.
  private final Provider<NotificationViewModelFactory> factoryProvider;

  // Stores all eleven providers in parameter order without calling any of them or checking them
  // for null.
  public NotificationActivity_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<NotificationViewModelFactory> factoryProvider) {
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
    this.factoryProvider = factoryProvider;
  }

  // Forwards to the constructor with the same argument order: the ten base-activity providers come
  // first and factoryProvider comes last.
  public static MembersInjector<NotificationActivity> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<AuthController> authControllerProvider,
      Provider<Gson> gsonProvider, Provider<AgeUpdateUtil> ageUpdateUtilProvider,
      Provider<AwsUtil> awsUtilProvider, Provider<AuthViewModelFactory> authViewModelFactoryProvider,
      Provider<BcRemoteConfig> remoteConfigProvider, Provider<Advertisement> advertisementProvider,
      Provider<Executor> executorProvider,
      Provider<NotificationViewModelFactory> factoryProvider) {
    return new NotificationActivity_MembersInjector(applicationProvider, datastoreProvider, authControllerProvider, gsonProvider, ageUpdateUtilProvider, awsUtilProvider, authViewModelFactoryProvider, remoteConfigProvider, advertisementProvider, executorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Each provider is asked once per call, and the base-class fields are set before the subclass
    // field.
    // The class now extends the R8-built graph's base (unnamed), whose fields that graph injects.
    AppComponentHolder.getAppComponent().injectActivityFields(instance);
    // This runs after the component call, so the value from factoryProvider is what vmFactory
    // holds when injectMembers returns.
    injectFactory(instance, factoryProvider.get());
  }

  // A plain assignment that can set vmFactory alone without touching any other field.
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity.vmFactory")
  public static void injectFactory(NotificationActivity instance,
      NotificationViewModelFactory factory) {
    instance.vmFactory = factory;
  }
}
