/*
 * Contract for starting each of three analytics services, with one method per service.
 */
package com.fenvetix.analytics;

public interface AnalyticsController {
    void initOmniture();

    void initKrux();

    void initLocalytics();
}
