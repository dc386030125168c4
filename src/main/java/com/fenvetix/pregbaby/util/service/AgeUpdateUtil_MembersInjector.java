/*
 * Dagger-generated injector that fills AgeUpdateUtil's three injected fields from providers.
 * create wraps the three providers. injectMembers takes one value from each provider on every call
 * and hands it to a static helper that assigns the field directly. This works because the fields
 * are package-visible and the injector is in the same package. Fields are filled in this order:
 * application, datastore, stage generator.
 */
package com.fenvetix.pregbaby.util.service;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AgeUpdateUtil_MembersInjector implements MembersInjector<AgeUpdateUtil> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<StageGenerator> stageGeneratorProvider;

  public AgeUpdateUtil_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider, Provider<StageGenerator> stageGeneratorProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.stageGeneratorProvider = stageGeneratorProvider;
  }

  public static MembersInjector<AgeUpdateUtil> create(
      Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider,
      Provider<StageGenerator> stageGeneratorProvider) {
    return new AgeUpdateUtil_MembersInjector(applicationProvider, datastoreProvider, stageGeneratorProvider);
  }

  @Override
  public void injectMembers(AgeUpdateUtil instance) {
    // Each get() call may return a shared or a new object, depending on how the provider is scoped
    // in the component that supplied it.
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
    injectStageGenerator(instance, stageGeneratorProvider.get());
  }

  /**
   * The annotation names the exact field being set. Because the helper is static, it can be called
   * without an injector instance.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.util.service.AgeUpdateUtil.application")
  public static void injectApplication(AgeUpdateUtil instance, PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.util.service.AgeUpdateUtil.datastore")
  public static void injectDatastore(AgeUpdateUtil instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.util.service.AgeUpdateUtil.stageGenerator")
  public static void injectStageGenerator(AgeUpdateUtil instance, StageGenerator stageGenerator) {
    instance.stageGenerator = stageGenerator;
  }
}
