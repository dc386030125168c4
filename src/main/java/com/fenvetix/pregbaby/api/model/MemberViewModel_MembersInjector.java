package com.fenvetix.pregbaby.api.model;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.PreferencesStore;

import oq.a_2;

/**
 * Copies dependencies straight into MemberViewModel fields, which is why mApplication and
 * mDatastore are not private.
 */
public final class MemberViewModel_MembersInjector {
  private final a_2 mDatastoreProvider;

  private final a_2 mApplicationProvider;

  public MemberViewModel_MembersInjector(a_2 mDatastoreProvider,
      a_2 mApplicationProvider) {
    this.mDatastoreProvider = mDatastoreProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Assigns the field directly with no null check. A null argument clears the application
   * reference.
   */
  public static void injectMApplication(MemberViewModel instance, PregBabyApplication application2) {
    instance.mApplication = application2;
  }

  public static void injectMDatastore(MemberViewModel instance, PreferencesStore datastore2) {
    instance.mDatastore = datastore2;
  }
}
