/*
 * Builds the authentication networking graph for Dagger. A base OkHttpClient gets a user-agent
 * interceptor, network-level logging and 10-second timeouts. That client feeds two client
 * builders. One adds the cookie manager and AuthRequestInterceptor, and both the auth JSON and XML
 * Retrofit adapters use it. The other adds the cookie manager, AccessTokenInterceptor and
 * user-agent interceptor, and the access-token adapter uses it. The @Singleton bindings are shared
 * within a component; the OkHttpClient, builders, auth adapters and API proxies are unscoped and
 * rebuilt on each injection. AccessTokenInterceptor needs an AuthServiceXml, which the graph must
 * be able to resolve.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AccessTokenInterceptor;
import com.fenvetix.authentication.AccessTokenRestAdapterJson;
import com.fenvetix.authentication.AuthApiJson;
import com.fenvetix.authentication.AuthApiXml;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.AuthEndpoint;
import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.authentication.AuthRestAdapterJson;
import com.fenvetix.authentication.AuthRestAdapterXml;
import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.UserAgentRequestInterceptor;
import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;
import com.fenvetix.authentication.httpclient.AuthOkHttpClientBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@Module
public class AuthModule {

    /**
     * Applied in seconds to the connect, read and write timeouts alike. Each is a separate limit,
     * so a read timeout bounds the wait between socket reads, not the whole call.
     */
    public static final int TIME_REQUEST_TIMEOUT = 10;

    /**
     * One AuthEndpoint per component, so the JSON and XML auth adapters receive the same endpoint
     * object.
     */
    @Provides
    @Singleton
    public AuthEndpoint providesEndpoint() {
        return new AuthEndpoint();
    }

    @Provides
    @Singleton
    public UserAgentRequestInterceptor providesUserAgentRequestInterceptor() {
        return new UserAgentRequestInterceptor();
    }

    @Provides
    @Singleton
    public HttpLoggingInterceptor providesLogginInterceptor() {
        return new HttpLoggingInterceptor();
    }

    /**
     * Scoped, so the auth client builder and the access-token client builder receive the same
     * cookie manager. Any cookie state it holds is therefore shared between the two.
     */
    @Provides
    @Singleton
    public AuthCookieManager providesAuthCookieManager() {
        return new AuthCookieManager();
    }

    /**
     * Unscoped, so each injection builds a fresh client. The user-agent interceptor is an
     * application interceptor and runs once per call. The logging interceptor is a network
     * interceptor, so it sees each request actually sent, including redirects, with headers
     * already added upstream.
     */
    @Provides
    public OkHttpClient providesOkHttpClient(UserAgentRequestInterceptor userAgentRequestInterceptor,
                                             HttpLoggingInterceptor logginInterceptor) {
        return new OkHttpClient.Builder()
                .addInterceptor(userAgentRequestInterceptor)
                .addNetworkInterceptor(logginInterceptor)
                // Timeouts
                .connectTimeout(TIME_REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIME_REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    // Auth service

    @Provides
    @Singleton
    public AuthRequestInterceptor providesRequestInterceptor() {
        return new AuthRequestInterceptor();
    }

    /**
     * Unscoped, so every adapter injection gets its own builder over a fresh OkHttpClient. The
     * cookie manager and request interceptor passed in are still the shared singletons.
     */
    @Provides
    public AuthOkHttpClientBuilder providesAuthOkHttpClientBuilder(OkHttpClient okHttpClient,
                                                                   AuthCookieManager cookieManager,
                                                                   AuthRequestInterceptor authRequestInterceptor) {
        return new AuthOkHttpClientBuilder(
                okHttpClient,
                cookieManager,
                authRequestInterceptor
        );
    }

    /**
     * Non-strict parsing lets XML contain elements and attributes the target classes don't map,
     * without failing the conversion.
     */
    @Provides
    public SimpleXmlConverterFactory provideSimpleXmlConverter() {
        return SimpleXmlConverterFactory.createNonStrict();
    }

    @Provides
    public AuthRestAdapterJson providesRestAdapterJson(AuthOkHttpClientBuilder okHttpClientBuilder,
                                                       AuthEndpoint authEndpoint) {
        return new AuthRestAdapterJson(
                okHttpClientBuilder,
                authEndpoint
        );
    }

    @Provides
    public AuthRestAdapterXml providesRestAdapterXml(AuthOkHttpClientBuilder okHttpClientBuilder,
                                                     AuthEndpoint authEndpoint) {
        return new AuthRestAdapterXml(
                okHttpClientBuilder,
                authEndpoint
        );
    }

    /**
     * Retrofit's create returns a proxy implementing AuthApiJson. Because nothing in this chain is
     * scoped, each injection rebuilds everything from OkHttpClient to proxy.
     */
    @Provides
    public AuthApiJson providesAuthApiJson(AuthRestAdapterJson restAdapterJson) {

        return restAdapterJson.getRetrofitInstance().create(AuthApiJson.class);
    }

    @Provides
    public AuthApiXml providesAuthApiXml(AuthRestAdapterXml restAdapterXml) {

        return restAdapterXml.getRetrofitInstance().create(AuthApiXml.class);
    }

    // Access token service

    @Provides
    @Singleton
    public AccessTokenInterceptor providesAccessTokenInterceptor(AuthServiceXml authServiceXml) {
        // Scoped, so one interceptor, holding the AuthServiceXml it was built with, serves every
        // access-token client builder.
        return new AccessTokenInterceptor(authServiceXml);
    }

    /**
     * Receives the same singleton UserAgentRequestInterceptor that providesOkHttpClient already
     * installs on the base client.
     */
    @Provides
    public AccessTokenOkHttpClientBuilder providesAccessTokenOkHttpClientBuilder(OkHttpClient okHttpClient,
                                                                                 AuthCookieManager cookieManager,
                                                                                 AccessTokenInterceptor accessTokenInterceptor,
                                                                                 UserAgentRequestInterceptor userAgentRequestInterceptor) {
        return new AccessTokenOkHttpClientBuilder(
                okHttpClient,
                cookieManager,
                accessTokenInterceptor,
                userAgentRequestInterceptor
        );
    }

    /**
     * Scoped, so the access-token builder and its OkHttpClient are created once per component, on
     * first request, unlike the auth adapters.
     */
    @Provides
    @Singleton
    public AccessTokenRestAdapterJson providesAccessTokenRestAdapterJson(AccessTokenOkHttpClientBuilder okHttpClientBuilder) {
        return new AccessTokenRestAdapterJson(okHttpClientBuilder);
    }
}
