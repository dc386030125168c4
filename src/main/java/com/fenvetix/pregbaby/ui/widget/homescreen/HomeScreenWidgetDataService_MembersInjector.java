/*
 * Fills the widgetDataService field of a HomeScreenWidgetDataService for Dagger's MembersInjector
 * contract. injectMembers takes a WidgetDataService from the stored provider and passes it to the
 * static injectWidgetDataService, which writes the field directly, so that field must stay
 * non-private.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import com.fenvetix.pregbaby.util.service.WidgetDataService;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeScreenWidgetDataService_MembersInjector implements MembersInjector<HomeScreenWidgetDataService> {
  private final Provider<WidgetDataService> widgetDataServiceProvider;

  public HomeScreenWidgetDataService_MembersInjector(Provider<WidgetDataService> widgetDataServiceProvider) {
    this.widgetDataServiceProvider = widgetDataServiceProvider;
  }

  public static MembersInjector<HomeScreenWidgetDataService> create(Provider<WidgetDataService> widgetDataServiceProvider) {
    return new HomeScreenWidgetDataService_MembersInjector(widgetDataServiceProvider);
  }

  @Override
  public void injectMembers(HomeScreenWidgetDataService instance) {
    // The provider is asked on every injection, so whether instances share one WidgetDataService
    // depends on how its binding is scoped.
    injectWidgetDataService(instance, widgetDataServiceProvider.get());
  }

  /**
   * The annotation names the exact field written below; renaming that field means changing this
   * signature too.
   */
  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataService.widgetDataService")
  public static void injectWidgetDataService(HomeScreenWidgetDataService instance, WidgetDataService widgetDataService) {
    instance.widgetDataService = widgetDataService;
  }
}
