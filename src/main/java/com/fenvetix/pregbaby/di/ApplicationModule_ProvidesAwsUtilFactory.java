/*
 * Supplies an AwsUtil built by the module from a Datastore and a Context, both taken from
 * providers at get time. The static providesAwsUtil does the same with values passed in directly,
 * and the module's result is checked for null on either path.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.AwsUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesAwsUtilFactory implements Factory<AwsUtil> {
  private final ApplicationModule module;

  private final Provider<Datastore> datastoreProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesAwsUtilFactory(ApplicationModule module,
      Provider<Datastore> datastoreProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.datastoreProvider = datastoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AwsUtil get() {
    // Java evaluates arguments left to right, so the Datastore provider is asked before the
    // Context provider on every call.
    return providesAwsUtil(module, datastoreProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvidesAwsUtilFactory create(ApplicationModule module,
      Provider<Datastore> datastoreProvider, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesAwsUtilFactory(module, datastoreProvider, contextProvider);
  }

  public static AwsUtil providesAwsUtil(ApplicationModule instance, Datastore datastore,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAwsUtil(datastore, context));
  }
}
