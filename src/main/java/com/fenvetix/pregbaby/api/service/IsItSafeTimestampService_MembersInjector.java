/*
 * Copies a Datastore and an AwsUtil from Dagger providers into the fields of an
 * IsItSafeTimestampService. The providers are held from construction. Each injectMembers call
 * fetches one value from each provider and assigns it through the static inject methods, which can
 * also be called directly to set a single field.
 */
package com.fenvetix.pregbaby.api.service;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IsItSafeTimestampService_MembersInjector implements MembersInjector<IsItSafeTimestampService> {
  private final Provider<Datastore> datastoreProvider;

  private final Provider<AwsUtil> awsUtilProvider;

  public IsItSafeTimestampService_MembersInjector(Provider<Datastore> datastoreProvider,
      Provider<AwsUtil> awsUtilProvider) {
    this.datastoreProvider = datastoreProvider;
    this.awsUtilProvider = awsUtilProvider;
  }

  public static MembersInjector<IsItSafeTimestampService> create(
      Provider<Datastore> datastoreProvider, Provider<AwsUtil> awsUtilProvider) {
    return new IsItSafeTimestampService_MembersInjector(datastoreProvider, awsUtilProvider);
  }

  @Override
  public void injectMembers(IsItSafeTimestampService instance) {
    // Order matters only on failure: if datastoreProvider.get throws, awsUtil is never assigned.
    injectDatastore(instance, datastoreProvider.get());
    injectAwsUtil(instance, awsUtilProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.IsItSafeTimestampService.datastore")
  public static void injectDatastore(IsItSafeTimestampService instance, Datastore datastore) {
    // The value is assigned without a null check.
    instance.datastore = datastore;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.api.service.IsItSafeTimestampService.awsUtil")
  public static void injectAwsUtil(IsItSafeTimestampService instance, AwsUtil awsUtil) {
    instance.awsUtil = awsUtil;
  }
}
