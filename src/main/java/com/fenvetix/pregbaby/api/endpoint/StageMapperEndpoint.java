/*
 * Retrofit endpoint returning a fixed URL and a fixed name; every call gives the same strings.
 */
package com.fenvetix.pregbaby.api.endpoint;

import retrofit.Endpoint;

public class StageMapperEndpoint implements Endpoint {
    private final static String BASE_URL = "http://staging-api.example/";

    @Override
    public String getUrl() {
        return BASE_URL;
    }

    @Override
    public String getName() {
        return "Test URL";
    }
}
