/*
 * Sets the application and datastore fields of a TimeLapseGenerator from two providers.
 * injectMembers calls get() on each provider once and passes the value to the matching static
 * setter, application first, then datastore. create builds the injector from the same two
 * providers.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TimeLapseGenerator_MembersInjector implements MembersInjector<TimeLapseGenerator> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Datastore> datastoreProvider;

  public TimeLapseGenerator_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Datastore> datastoreProvider) {
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
  }

  public static MembersInjector<TimeLapseGenerator> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Datastore> datastoreProvider) {
    return new TimeLapseGenerator_MembersInjector(applicationProvider, datastoreProvider);
  }

  /**
   * Overwrites both fields on every call; whether each call gets a new object or a shared one
   * depends on the provider.
   */
  @Override
  public void injectMembers(TimeLapseGenerator instance) {
    injectApplication(instance, applicationProvider.get());
    injectDatastore(instance, datastoreProvider.get());
  }

  /**
   * Direct field assignment, so the field must be visible from this package; the annotation names
   * the field written.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseGenerator.application")
  public static void injectApplication(TimeLapseGenerator instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.bumpie.TimeLapseGenerator.datastore")
  public static void injectDatastore(TimeLapseGenerator instance, Datastore datastore) {
    instance.datastore = datastore;
  }
}
