/*
 * Fills the ageUpdateUtil field of a WidgetNightlyDataService for Dagger's MembersInjector
 * contract. injectMembers asks the stored provider for an AgeUpdateUtil on each call and hands it
 * to the static injectAgeUpdateUtil, which assigns the field directly, so the field must be
 * visible from this package.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WidgetNightlyDataService_MembersInjector implements MembersInjector<WidgetNightlyDataService> {
  private final Provider<AgeUpdateUtil> ageUpdateUtilProvider;

  public WidgetNightlyDataService_MembersInjector(Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    this.ageUpdateUtilProvider = ageUpdateUtilProvider;
  }

  public static MembersInjector<WidgetNightlyDataService> create(Provider<AgeUpdateUtil> ageUpdateUtilProvider) {
    return new WidgetNightlyDataService_MembersInjector(ageUpdateUtilProvider);
  }

  @Override
  public void injectMembers(WidgetNightlyDataService instance) {
    injectAgeUpdateUtil(instance, ageUpdateUtilProvider.get());
  }

  @InjectedFieldSignature("com.fenvetix.pregbaby.ui.widget.homescreen.WidgetNightlyDataService.ageUpdateUtil")
  public static void injectAgeUpdateUtil(WidgetNightlyDataService instance, AgeUpdateUtil ageUpdateUtil) {
    instance.ageUpdateUtil = ageUpdateUtil;
  }
}
