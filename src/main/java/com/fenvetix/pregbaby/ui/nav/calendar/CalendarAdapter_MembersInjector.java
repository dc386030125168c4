/*
 * Fills the two injected fields of a CalendarAdapter. injectMembers first runs the supertype
 * injector, then takes a fresh value from each provider for datastore and application.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Built through create with the three dependencies that injectMembers uses.
 */
public final class CalendarAdapter_MembersInjector implements MembersInjector<CalendarAdapter> {
  private final MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector;
  private final Provider<Datastore> datastoreProvider;
  private final Provider<PregBabyApplication> applicationProvider;

  public CalendarAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<Datastore> datastoreProvider,
      Provider<PregBabyApplication> applicationProvider) {
    // These asserts run only when assertions are enabled, so a null argument otherwise shows up
    // only at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(CalendarAdapter instance) {
    // Rejects a null adapter before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.datastore = datastoreProvider.get();
    instance.application = applicationProvider.get();
  }

  /**
   * Static factory that passes its arguments straight to the constructor.
   */
  public static MembersInjector<CalendarAdapter> create(
      MembersInjector<RecyclerView.Adapter<RecyclerView.ViewHolder>> supertypeInjector,
      Provider<Datastore> datastoreProvider,
      Provider<PregBabyApplication> applicationProvider) {
    return new CalendarAdapter_MembersInjector(supertypeInjector, datastoreProvider, applicationProvider);
  }
}
