/*
 * Resolves a context, a federation GraphQL client and feature flags from three providers on each
 * get call and builds a new LeadGenOffersGraphql from them; the module takes no part beyond a null
 * check.
 */
package unnamed;

import android.content.Context;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Builds the lead-gen offers source (LeadGenOffersGraphql) from the application context, the
 * federation GraphQL client and the feature flags.
 */
public final class LeadGenOffersFactory implements Provider3 {
    public final Module module;
    public final Provider3 contextProvider;
    public final Provider3 federationProvider;
    public final Provider3 flagsProvider;

    public LeadGenOffersFactory(Module module, Provider3 contextProvider, Provider3 federationProvider, Provider3 flagsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.federationProvider = federationProvider;
        this.flagsProvider = flagsProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        GraphqlApi.Federation federation = (GraphqlApi.Federation) federationProvider.get();
        AppFeatureFlags flags = (AppFeatureFlags) flagsProvider.get();
        // Throws NullPointerException here when module is null, before any offers source is built.
        module.getClass();
        // The constructor takes flags before federation, unlike the order of the provider fields.
        return new LeadGenOffersGraphql(context, flags, federation);
    }
}
