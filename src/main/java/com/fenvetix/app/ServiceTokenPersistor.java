package com.fenvetix.app;

/**
 * Keeps the service token that the member's requests carry, across launches.
 */
public interface ServiceTokenPersistor {

    String getServiceToken();

    boolean hasServiceToken();

    void persistServiceToken(String token);

    void clearServiceToken();
}
