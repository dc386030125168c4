/*
 * Sets the two injected fields of MemberViewModel. Its static methods write the application and
 * the preferences store straight into the package-private fields, which is why both classes share
 * a package. The providers passed to the constructor are only stored here and never read.
 */
package com.fenvetix.pregbaby.api.model;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.PreferencesStore;

import javax.inject.Provider;

public final class MemberViewModel_MembersInjector {
  private final Provider<PreferencesStore> mDatastoreProvider;

  private final Provider<PregBabyApplication> mApplicationProvider;

  public MemberViewModel_MembersInjector(Provider<PreferencesStore> mDatastoreProvider,
      Provider<PregBabyApplication> mApplicationProvider) {
    this.mDatastoreProvider = mDatastoreProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static void injectMApplication(MemberViewModel instance, PregBabyApplication application2) {
    instance.mApplication = application2;
  }

  public static void injectMDatastore(MemberViewModel instance, PreferencesStore datastore2) {
    instance.mDatastore = datastore2;
  }
}
