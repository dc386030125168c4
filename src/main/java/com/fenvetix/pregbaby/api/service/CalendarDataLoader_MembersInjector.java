/*
 * Fills the three package-visible injected fields of a CalendarDataLoader from providers, calling
 * get() once per field on every injectMembers call. create is a static shortcut to the
 * constructor.
 */
package com.fenvetix.pregbaby.api.service;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarDataLoader_MembersInjector
    implements MembersInjector<CalendarDataLoader> {

  private final Provider<Datastore> datastoreProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  public CalendarDataLoader_MembersInjector(
      Provider<Datastore> datastoreProvider,
      Provider<Gson> gsonProvider,
      Provider<AwsUtil> awsUtilProvider) {
    // The assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, when get() is called on it.
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert awsUtilProvider != null;
    this.awsUtilProvider = awsUtilProvider;
  }

  @Override
  public void injectMembers(CalendarDataLoader instance) {
    // A null instance is rejected explicitly, so the failure is reported here and not at the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.datastore = datastoreProvider.get();
    instance.gson = gsonProvider.get();
    instance.awsUtil = awsUtilProvider.get();
  }

  public static MembersInjector<CalendarDataLoader> create(
      Provider<Datastore> datastoreProvider,
      Provider<Gson> gsonProvider,
      Provider<AwsUtil> awsUtilProvider) {
    return new CalendarDataLoader_MembersInjector(
        datastoreProvider, gsonProvider, awsUtilProvider);
  }
}
