/*
 * Wraps the module's providesAgeUpdateUtil for Dagger: get delegates to the static method, which
 * calls the module and rejects a null result.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AgeUpdateUtil from the module with no dependencies. The component wraps it in DoubleCheck,
 * so one instance is shared.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesAgeUpdateUtilFactory implements Factory<AgeUpdateUtil> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAgeUpdateUtilFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AgeUpdateUtil get() {
    // Calls the module on every get; this factory keeps no instance of its own.
    return providesAgeUpdateUtil(module);
  }

  public static ApplicationModule_ProvidesAgeUpdateUtilFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAgeUpdateUtilFactory(module);
  }

  public static AgeUpdateUtil providesAgeUpdateUtil(ApplicationModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, since the
    // provides method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesAgeUpdateUtil());
  }
}
