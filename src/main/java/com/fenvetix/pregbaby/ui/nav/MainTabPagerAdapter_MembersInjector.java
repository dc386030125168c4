/*
 * Dagger-style member injector for MainTabPagerAdapter: injectMembers rejects a null instance,
 * runs the supertype injector first, then sets the datastore field from its provider. The
 * provider's get() is called again on each injection, so what the field receives depends on how
 * that provider is scoped.
 */
package com.fenvetix.pregbaby.ui.nav;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvetix.pregbaby.persistence.Datastore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabPagerAdapter_MembersInjector implements MembersInjector<MainTabPagerAdapter> {
    private final MembersInjector<FragmentStatePagerAdapter> supertypeInjector;
    private final Provider<Datastore> datastoreProvider;

    public MainTabPagerAdapter_MembersInjector(
            MembersInjector<FragmentStatePagerAdapter> supertypeInjector,
            Provider<Datastore> datastoreProvider) {
        // Plain Java asserts run only when assertions are enabled on the JVM, so by default these
        // null checks are skipped.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert datastoreProvider != null;
        this.datastoreProvider = datastoreProvider;
    }

    @Override
    public void injectMembers(MainTabPagerAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected before this class's own field, matching inheritance
        // order.
        supertypeInjector.injectMembers(instance);
        instance.datastore = datastoreProvider.get();
    }

    public static MembersInjector<MainTabPagerAdapter> create(
            MembersInjector<FragmentStatePagerAdapter> supertypeInjector,
            Provider<Datastore> datastoreProvider) {
        return new MainTabPagerAdapter_MembersInjector(supertypeInjector, datastoreProvider);
    }
}
