/*
 * Dagger member injector for StageGenerator. It holds one provider per injected field, and
 * injectMembers asks each provider for an instance and assigns it directly to the field of the
 * same name. Each static inject method sets one field and carries that field's full name in its
 * annotation. create builds an injector from the three providers.
 */
package com.fenvetix.stagemapper.stageutil.resource;

import com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl;
import com.fenvetix.stagemapper.stageutil.stage.ArabicLocaleMapper;
import com.fenvetix.stagemapper.stageutil.stage.LocaleMapper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StageGenerator_MembersInjector implements MembersInjector<StageGenerator> {
  private final Provider<ArabicLocaleMapper> arabicLocaleMapperProvider;

  private final Provider<LocaleMapper> localeMapperProvider;

  private final Provider<StagemapperServiceImpl> stageMapperServiceProvider;

  public StageGenerator_MembersInjector(
      Provider<ArabicLocaleMapper> arabicLocaleMapperProvider,
      Provider<LocaleMapper> localeMapperProvider,
      Provider<StagemapperServiceImpl> stageMapperServiceProvider) {
    this.arabicLocaleMapperProvider = arabicLocaleMapperProvider;
    this.localeMapperProvider = localeMapperProvider;
    this.stageMapperServiceProvider = stageMapperServiceProvider;
  }

  public static MembersInjector<StageGenerator> create(
      Provider<ArabicLocaleMapper> arabicLocaleMapperProvider,
      Provider<LocaleMapper> localeMapperProvider,
      Provider<StagemapperServiceImpl> stageMapperServiceProvider) {
    return new StageGenerator_MembersInjector(
        arabicLocaleMapperProvider, localeMapperProvider, stageMapperServiceProvider);
  }

  @Override
  public void injectMembers(StageGenerator instance) {
    // get is called on every provider each time injectMembers runs, so whether instances are
    // shared depends on each provider's binding.
    injectArabicLocaleMapper(instance, arabicLocaleMapperProvider.get());
    injectLocaleMapper(instance, localeMapperProvider.get());
    injectStageMapperService(instance, stageMapperServiceProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.stagemapper.stageutil.resource.StageGenerator.arabicLocaleMapper")
  public static void injectArabicLocaleMapper(
      StageGenerator instance, ArabicLocaleMapper arabicLocaleMapper) {
    // Direct assignment works because StageGenerator's injected fields have package access and
    // this class is in the same package.
    instance.arabicLocaleMapper = arabicLocaleMapper;
  }

  @InjectedFieldSignature("com.fenvetix.stagemapper.stageutil.resource.StageGenerator.localeMapper")
  public static void injectLocaleMapper(
      StageGenerator instance, LocaleMapper localeMapper) {
    instance.localeMapper = localeMapper;
  }

  @InjectedFieldSignature("com.fenvetix.stagemapper.stageutil.resource.StageGenerator.stageMapperService")
  public static void injectStageMapperService(
      StageGenerator instance, StagemapperServiceImpl stageMapperService) {
    instance.stageMapperService = stageMapperService;
  }
}
