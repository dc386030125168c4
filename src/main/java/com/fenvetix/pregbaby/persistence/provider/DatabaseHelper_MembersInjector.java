/*
 * Fills the pregBabyApplication field of a DatabaseHelper for Dagger. create wraps a provider, and
 * each injectMembers call takes one PregBabyApplication from it. That value is written straight
 * into the field through the static injectPregBabyApplication, which needs the field to be
 * non-private and reachable from this package.
 */
package com.fenvetix.pregbaby.persistence.provider;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DatabaseHelper_MembersInjector implements MembersInjector<DatabaseHelper> {
  private final Provider<PregBabyApplication> pregBabyApplicationProvider;

  public DatabaseHelper_MembersInjector(Provider<PregBabyApplication> pregBabyApplicationProvider) {
    this.pregBabyApplicationProvider = pregBabyApplicationProvider;
  }

  public static MembersInjector<DatabaseHelper> create(
      Provider<PregBabyApplication> pregBabyApplicationProvider) {
    return new DatabaseHelper_MembersInjector(pregBabyApplicationProvider);
  }

  @Override
  public void injectMembers(DatabaseHelper instance) {
    // The provider is asked again on every injection rather than once at construction.
    injectPregBabyApplication(instance, pregBabyApplicationProvider.get());
  }

  /**
   * Injects the pregBabyApplication into the pregBabyApplication field.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.persistence.provider.DatabaseHelper.pregBabyApplication")
  public static void injectPregBabyApplication(DatabaseHelper instance,
      PregBabyApplication pregBabyApplication) {
    instance.pregBabyApplication = pregBabyApplication;
  }
}
