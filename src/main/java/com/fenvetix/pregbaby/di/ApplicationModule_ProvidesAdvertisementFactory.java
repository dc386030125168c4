/*
 * Supplies an Advertisement by calling the module's providesAdvertisement each time get runs; this
 * class holds only the module and caches nothing.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.advertisement.Advertisement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesAdvertisementFactory implements Factory<Advertisement> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesAdvertisementFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Advertisement get() {
    return providesAdvertisement(module);
  }

  public static ApplicationModule_ProvidesAdvertisementFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesAdvertisementFactory(module);
  }

  public static Advertisement providesAdvertisement(ApplicationModule instance) {
    // A null result from the module becomes a NullPointerException here rather than being handed
    // to the consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesAdvertisement());
  }
}
