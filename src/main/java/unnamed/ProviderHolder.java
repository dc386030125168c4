/*
 * Holds a Function0 provider, created as a ContextResourceProvider over the given Context with 0
 * as its second argument.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ProviderHolder {
    public final Function0 provider;

    public ProviderHolder(Context context) {
        ContextResourceProvider contextResourceProvider = new ContextResourceProvider(context, 0);
        this.provider = contextResourceProvider;
    }
}
