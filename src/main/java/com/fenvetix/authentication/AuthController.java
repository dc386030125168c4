package com.fenvetix.authentication;

/**
 * Contract only. The order in which these are called is left to implementations.
 */
public interface AuthController {

    /**
     * Allows initialisation of data store.
     *
     */
    void initDatastore();

    /**
     * Allows initialisation of authentication endpoint.
     */
    void initAuthEndpoint();

    /**
     * Logs out of authentication.
     */
    void logout();
}
