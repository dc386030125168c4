// Stand-in for the New Relic agent's Retrofit 1 instrumentation, which no registry here serves:
// sets the client on the builder as given, with no request timing.
package com.newrelic.agent.android.instrumentation.retrofit;

import retrofit.RestAdapter;
import retrofit.client.Client;

public final class RetrofitInstrumentation {
    private RetrofitInstrumentation() {
    }

    public static RestAdapter.Builder setClient(RestAdapter.Builder builder, Client client) {
        return builder.setClient(client);
    }
}
