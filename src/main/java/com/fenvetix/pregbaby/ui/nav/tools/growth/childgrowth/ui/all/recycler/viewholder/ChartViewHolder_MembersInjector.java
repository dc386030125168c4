/*
 * Fills the two @Inject fields of ChartViewHolder, application and gson, from Dagger providers.
 * injectMembers takes one instance from each provider and assigns it through the static helpers,
 * which write the package-visible fields directly.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@DaggerGenerated
public final class ChartViewHolder_MembersInjector implements MembersInjector<ChartViewHolder> {
  private final Provider<PregBabyApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public ChartViewHolder_MembersInjector(Provider<PregBabyApplication> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChartViewHolder> create(
      Provider<PregBabyApplication> applicationProvider, Provider<Gson> gsonProvider) {
    return new ChartViewHolder_MembersInjector(applicationProvider, gsonProvider);
  }

  // The application is set first, then Gson; each provider is asked once per injected holder.
  @Override
  public void injectMembers(ChartViewHolder instance) {
    injectApplication(instance, applicationProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.ChartViewHolder.application")
  public static void injectApplication(ChartViewHolder instance,
      PregBabyApplication application) {
    instance.application = application;
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.ChartViewHolder.gson")
  public static void injectGson(ChartViewHolder instance, Gson gson) {
    instance.gson = gson;
  }
}
