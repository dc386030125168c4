/*
 * Supplies a SecuredSharedPreferences instance from an Android Context through
 * ApplicationModule.providesSharedPrefs. The Context Provider is resolved on each get(), and each
 * call runs the module method again, so any sharing of one preferences object comes from the
 * binding around this factory.
 */
package com.fenvetix.pregbaby.di;

import android.content.Context;

import com.fenvetix.pregbaby.persistence.SecuredSharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesSharedPrefsFactory implements Factory<SecuredSharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesSharedPrefsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecuredSharedPreferences get() {
    // A failure in the Context provider surfaces here before the module method is reached.
    return providesSharedPrefs(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesSharedPrefsFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesSharedPrefsFactory(module, contextProvider);
  }

  public static SecuredSharedPreferences providesSharedPrefs(ApplicationModule instance,
      Context context) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedPrefs(context));
  }
}
