/*
 * Holds cache, handler and listener objects: the registrar constructor creates fresh ones and
 * registers a CallbackRegistration for this holder, while the source constructor sets only
 * listeners.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackHolder {
    public volatile Object cache;
    public volatile Object handler;
    public final Object listeners;

    public CallbackHolder(CallbackRegistrar registrar) {
        this.cache = new CacheStore();
        this.handler = new OfferRules(23);
        this.listeners = new ArrayList();
        registrar.register(new CallbackRegistration(this));
    }

    public CallbackHolder(CallbackSource source) {
        this.listeners = source;
    }
}
