/*
 * Sets the application field of a WeeklyCalendarFeed from its provider, which is the step the
 * feed's constructor triggers through the Dagger component. A null instance throws
 * NullPointerException. The provider's assert only runs when assertions are enabled, and create
 * just wraps the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import com.fenvetix.pregbaby.PregBabyApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyCalendarFeed_MembersInjector implements MembersInjector<WeeklyCalendarFeed> {
  private final Provider<PregBabyApplication> applicationProvider;

  public WeeklyCalendarFeed_MembersInjector(Provider<PregBabyApplication> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(WeeklyCalendarFeed instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call.
    instance.application = applicationProvider.get();
  }

  public static MembersInjector<WeeklyCalendarFeed> create(Provider<PregBabyApplication> applicationProvider) {
    return new WeeklyCalendarFeed_MembersInjector(applicationProvider);
  }
}
