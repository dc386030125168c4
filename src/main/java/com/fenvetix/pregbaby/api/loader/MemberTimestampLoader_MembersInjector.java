/*
 * Dagger injector for MemberTimestampLoader that first delegates inherited members to the
 * supertype injector for AsyncTaskLoader of Timestamp, then assigns the XML auth service from its
 * provider to the loader's mService field.
 */
package com.fenvetix.pregbaby.api.loader;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.Timestamp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberTimestampLoader_MembersInjector implements MembersInjector<MemberTimestampLoader> {
  private final MembersInjector<AsyncTaskLoader<Timestamp>> supertypeInjector;
  private final Provider<AuthServiceXml> mServiceProvider;

  public MemberTimestampLoader_MembersInjector(
      MembersInjector<AsyncTaskLoader<Timestamp>> supertypeInjector,
      Provider<AuthServiceXml> mServiceProvider) {
    // The asserts check only when assertions are enabled, so without them a null argument fails
    // later, at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public void injectMembers(MemberTimestampLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters: the supertype's members are set before this class's field.
    supertypeInjector.injectMembers(instance);
    instance.mService = mServiceProvider.get();
  }

  public static MembersInjector<MemberTimestampLoader> create(
      MembersInjector<AsyncTaskLoader<Timestamp>> supertypeInjector,
      Provider<AuthServiceXml> mServiceProvider) {
    return new MemberTimestampLoader_MembersInjector(supertypeInjector, mServiceProvider);
  }
}
