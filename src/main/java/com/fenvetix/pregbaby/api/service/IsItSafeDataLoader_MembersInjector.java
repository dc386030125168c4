/*
 * Copies a Datastore and an AwsUtil from two Dagger providers into the package-visible fields of
 * an IsItSafeDataLoader that already exists. create and the constructor only store the providers.
 * Nothing is fetched until injectMembers runs, and it then calls the two static inject methods.
 * Each of those sets one field and can also be used alone.
 */
package com.fenvetix.pregbaby.api.service;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IsItSafeDataLoader_MembersInjector implements MembersInjector<IsItSafeDataLoader> {
  private final Provider<Datastore> datastoreProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  public IsItSafeDataLoader_MembersInjector(Provider<Datastore> datastoreProvider,
      Provider<AwsUtil> awsUtilProvider) {
    this.datastoreProvider = datastoreProvider;
    this.awsUtilProvider = awsUtilProvider;
  }

  public static MembersInjector<IsItSafeDataLoader> create(Provider<Datastore> datastoreProvider,
      Provider<AwsUtil> awsUtilProvider) {
    return new IsItSafeDataLoader_MembersInjector(datastoreProvider, awsUtilProvider);
  }

  @Override
  public void injectMembers(IsItSafeDataLoader instance) {
    // Datastore is fetched and set before AwsUtil, so if a provider throws, the later field stays
    // unset.
    injectDatastore(instance, datastoreProvider.get());
    injectAwsUtil(instance, awsUtilProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.IsItSafeDataLoader.datastore")
  public static void injectDatastore(IsItSafeDataLoader instance, Datastore datastore) {
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.IsItSafeDataLoader.awsUtil")
  public static void injectAwsUtil(IsItSafeDataLoader instance, AwsUtil awsUtil) {
    instance.awsUtil = awsUtil;
  }
}
