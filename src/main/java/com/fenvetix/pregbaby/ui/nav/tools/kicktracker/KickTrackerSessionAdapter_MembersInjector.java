/*
 * Puts dependencies into a KickTrackerSessionAdapter by direct field assignment. It keeps one
 * Provider for the Datastore and one for the application, and injectMembers asks each provider
 * once and writes the results into the adapter's package-visible fields, datastore first and then
 * application. The static inject methods do the same single assignments and can be called on their
 * own.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KickTrackerSessionAdapter_MembersInjector implements MembersInjector<KickTrackerSessionAdapter> {
  // Asked once on every injectMembers call; whether it returns a shared or a new Datastore depends
  // on how the provider was bound.
  private final Provider<Datastore> datastoreProvider;

  private final Provider<PregBabyApplication> applicationProvider;

  public KickTrackerSessionAdapter_MembersInjector(Provider<Datastore> datastoreProvider,
      Provider<PregBabyApplication> applicationProvider) {
    this.datastoreProvider = datastoreProvider;
    this.applicationProvider = applicationProvider;
  }

  // Static factory that wraps the two providers in a new injector.
  public static MembersInjector<KickTrackerSessionAdapter> create(
      Provider<Datastore> datastoreProvider, Provider<PregBabyApplication> applicationProvider) {
    return new KickTrackerSessionAdapter_MembersInjector(datastoreProvider, applicationProvider);
  }

  @Override
  public void injectMembers(KickTrackerSessionAdapter instance) {
    // Each get() runs when injection happens, so values come from the providers as they stand at
    // that moment.
    injectMDatastore(instance, datastoreProvider.get());
    injectMApplication(instance, applicationProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.kicktracker.KickTrackerSessionAdapter.mDatastore")
  public static void injectMDatastore(KickTrackerSessionAdapter instance, Datastore mDatastore) {
    // Plain field assignment, which works only because the field is non-private and in the same
    // package.
    instance.datastore = mDatastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.kicktracker.KickTrackerSessionAdapter.mApplication")
  public static void injectMApplication(KickTrackerSessionAdapter instance,
      PregBabyApplication mApplication) {
    // Same direct assignment for the application field.
    instance.application = mApplication;
  }
}
