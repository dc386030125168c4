/*
 * Builds a fresh LoyaltyRepository on every get() from a Context, a GraphQL federation client and
 * a BcRemoteConfig taken from its three providers. The context and config are paired into
 * reward-actions and FAQ remote-config objects.
 */
package unnamed;

import com.fenvetix.service.graphql.loyalty.LoyaltyFaqApiRemoteConfig;

import android.content.Context;

import com.fenvetix.service.graphql.GraphqlApi;
import com.fenvetix.abtests.BcRemoteConfig;

public final class LoyaltyRepositoryProvider implements Provider3 {

    public final ResourceHelper contextProvider;

    public final Provider3 federationProvider;

    public final Provider3 configProvider;

    public LoyaltyRepositoryProvider(Module igModule,
                               ResourceHelper contextProvider,
                               Provider3 federationProvider,
                               Provider3 configProvider) {
        this.contextProvider = contextProvider;
        this.federationProvider = federationProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Each provider must yield the cast type or get() fails with ClassCastException. Nothing
        // is cached, so two calls give two repositories.
        Context context = (Context) contextProvider.get();
        GraphqlApi.Federation gqlClient = (GraphqlApi.Federation) federationProvider.get();
        BcRemoteConfig config = (BcRemoteConfig) configProvider.get();
        return new LoyaltyRepository(
                gqlClient,
                new com.fenvetix.service.graphql.loyalty.LoyaltyRewardActionsApiRemoteConfig(context, config),
                new com.fenvetix.service.graphql.loyalty.LoyaltyFaqApiRemoteConfig(context, config)
        );
    }
}
