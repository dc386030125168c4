/*
 * Feeds the module's providesDatastore its three inputs. get pulls a Context, the secured
 * preferences and Gson from the providers held in the fields, then the static method calls the
 * module and checks the result for null. The static method can also be called directly with values
 * already in hand.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.SecuredSharedPreferences;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds Datastore from a Context, the secured preferences and Gson. The inputs are resolved from
 * their providers on every get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesDatastoreFactory implements Factory<Datastore> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecuredSharedPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvidesDatastoreFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<SecuredSharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Datastore get() {
    // Java evaluates arguments left to right, so the providers are asked in the order context,
    // prefs, gson. A provider that throws stops the call before the module is reached.
    return providesDatastore(module, contextProvider.get(), prefsProvider.get(), gsonProvider.get());
  }

  public static ApplicationModule_ProvidesDatastoreFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<SecuredSharedPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvidesDatastoreFactory(module, contextProvider, prefsProvider, gsonProvider);
  }

  public static Datastore providesDatastore(ApplicationModule instance, Context context, SecuredSharedPreferences prefs, Gson gson) {
    // A null Datastore from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDatastore(context, prefs, gson));
  }
}
