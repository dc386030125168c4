/*
 * Injects a CalendarTimestampService by running the IntentService injector first, then assigning
 * datastore, gson and awsUtil from their providers, with a fresh get() on every call. The
 * constructor takes all four collaborators, and create is a static equivalent of it. Nothing is
 * cached between injections beyond the providers themselves.
 */
package com.fenvetix.pregbaby.api.service;

import android.app.IntentService;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarTimestampService_MembersInjector
    implements MembersInjector<CalendarTimestampService> {

  /**
   * This injector handles any members declared on the IntentService supertype.
   */
  private final MembersInjector<IntentService> supertypeInjector;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  public CalendarTimestampService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<Datastore> datastoreProvider,
      Provider<Gson> gsonProvider,
      Provider<AwsUtil> awsUtilProvider) {
    // These checks are active only with assertions enabled; without them, a null argument shows up
    // on first use inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert awsUtilProvider != null;
    this.awsUtilProvider = awsUtilProvider;
  }

  @Override
  public void injectMembers(CalendarTimestampService instance) {
    // A null instance throws at once, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the subclass's own fields, following the class
    // hierarchy from the top down.
    supertypeInjector.injectMembers(instance);
    instance.datastore = datastoreProvider.get();
    instance.gson = gsonProvider.get();
    instance.awsUtil = awsUtilProvider.get();
  }

  public static MembersInjector<CalendarTimestampService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<Datastore> datastoreProvider,
      Provider<Gson> gsonProvider,
      Provider<AwsUtil> awsUtilProvider) {
    return new CalendarTimestampService_MembersInjector(
        supertypeInjector, datastoreProvider, gsonProvider, awsUtilProvider);
  }
}
