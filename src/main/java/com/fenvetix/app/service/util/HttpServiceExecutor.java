/*
 * Turns a ServiceConfig and a parameter map into one HTTP request and wraps the reply in an
 * HttpServiceResponse. Each execute builds the URI and then a new DefaultHttpClient set up from
 * the config: timeouts, redirect rules, an optional custom SSL socket factory and cookie specs.
 * Auth comes next. Calls that store auth first clear the cookie store, HttpAuthManager may
 * authorize the client and parameters, and basic auth adds a header. Every client shares one
 * cookie store, so cookies from one call go out with the next. After the send, auth-storing calls
 * give the client and response back to HttpAuthManager.
 */
package com.fenvetix.app.service.util;

import com.fenvetix.app.service.ServiceConfig;
import com.fenvetix.app.service.cookiefix.BrowserCompatSpecFactory;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.CookieSpecRegistry;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.NetscapeDraftSpecFactory;
import org.apache.http.impl.cookie.RFC2109SpecFactory;
import org.apache.http.impl.cookie.RFC2965SpecFactory;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

public class HttpServiceExecutor implements ServiceExecutor {

    /**
     * Both values are in milliseconds. The client waits up to six seconds to connect and up to six
     * seconds for data on an open socket.
     */
    private static final int CONNECTION_TIMEOUT = 6000;
    private static final int SOCKET_OPERATION_TIMEOUT = 6000;
    HttpAuthManager mAuthManager;
    
    /**
     * Basic-auth credentials; execute adds an Authorization header only when both are non-null.
     */
    String mBasicAuthUser;
    String mBasicAuthPass;
    
    /**
     * Becomes an in-memory BasicCookieStore on first use if nothing is injected; getHttpClient
     * gives this same store to every client.
     */
    CookieStore mCookieStore;
    
    @Inject
    public void setHttpAuthManager(HttpAuthManager manager) {
        mAuthManager = manager;
    }
    
    @Inject(optional = true)
    public void setCookieStore(@Named("ServiceCookieStore")
            CookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    public CookieStore getCookieStore() {
        if (mCookieStore == null) {
            mCookieStore = new BasicCookieStore();
        }
        return mCookieStore;
    }

    @Override
    public ServiceResponse executeService(ServiceConfig config, Map<String, String> requestParams) throws Exception {
        return execute(config, requestParams);
    }

    ServiceResponse execute(ServiceConfig serviceConfig, Map<String, String> requestParams)
            throws Exception {
        
        setupServiceConfig(serviceConfig);
        
        URI serviceUri = getRequestUri(serviceConfig);
        if (serviceUri == null) {
            serviceUri = getRequestUriImpl(serviceConfig);
        }
        AbstractHttpClient client = getHttpClient(serviceConfig, getHttpParams(serviceConfig));
        if (serviceConfig.storesAuth()) {
            // client.getCookieStore() is the shared store, so this wipes cookies kept from earlier
            // calls as well, including the files of a file-backed store. Only what the auth
            // exchange sets is left.
            client.getCookieStore().clear();
        }
        
        if (serviceConfig.requiresAuth()) {
            // Runs after the clear above, so anything the manager puts in the cookie store is
            // kept. It gets requestParams before the request is built from them, so any entries it
            // adds are sent.
            mAuthManager.authorizeRequest(client, requestParams);
        }
        
        HttpUriRequest request = getHttpRequest(serviceConfig.method(), serviceUri, requestParams);
        
        // basic auth
        if (mBasicAuthUser != null && mBasicAuthPass != null) {
            authRequest(request, mBasicAuthUser, mBasicAuthPass);
        }
        
        HttpServiceResponse response = new HttpServiceResponse(send(client, request));
        
        if (serviceConfig.storesAuth()) {
            // Runs after the response arrives, so the cookies it set are already in the shared
            // store.
            mAuthManager.storeCredentials(client, response);
        }
                
        return response;
        
    }
    
    HttpUriRequest getHttpRequest(ServiceConfig.HttpMethod method, URI serviceUri, Map<String, String> requestParams)
            throws UnsupportedEncodingException, URISyntaxException {
        HttpRequestBase request;
        switch (method) {
            case POST:
                request = new HttpPost(serviceUri);
                // A POST with null params has no body, while an empty map gives an empty form
                // entity.
                if (requestParams != null) {
                    ((HttpPost) request).setEntity(getHttpEntity(requestParams));                    
                }
                break;
            default:
                if (requestParams == null || requestParams.size() == 0) {
                    request = new HttpGet(serviceUri);
                } else {
                    String s = requestParams == null ? "" : URLEncodedUtils.format(
                        getNameValuePairs(requestParams), HTTP.UTF_8);
                    request = new HttpGet(new URI(serviceUri.toString()
                            + (serviceUri.getRawQuery() == null ? "?" : "&") + s));
                }
                break;
        }
        return request;
    }
    
    HttpEntity getHttpEntity(Map<String, String> requestParams) throws UnsupportedEncodingException {
        // Sends the pairs as application/x-www-form-urlencoded in UTF-8. requestParams must be
        // non-null, because getNameValuePairs turns null into a null list.
        return new UrlEncodedFormEntity(getNameValuePairs(requestParams), HTTP.UTF_8);
    }
    
    void authRequest(HttpRequest request, String username, String password) {
        // getBytes() uses the platform default charset. For user "u" and password "p", "u:p"
        // encodes to "dTpw", so the header is "Basic dTpw".
        String basic_auth = new String(Base64.encodeBase64((username + ":" + password).getBytes()));        
        request.addHeader(new BasicHeader("Authorization",  "Basic " + basic_auth));
    }
    
    HttpResponse send(HttpClient client, HttpUriRequest request) throws Exception {
        try {
            return client.execute(request);
        } catch (ClientProtocolException e) {
            // Protocol errors are rethrown as IOException, so callers handle them like other
            // transport failures.
            throw new IOException(e);
        }
    }

    public URI getRequestUri(ServiceConfig config) {
        URI uri = null;
        try {
            // A malformed URI shows up as null. execute then builds it again so the syntax error
            // reaches its caller.
            uri = getRequestUriImpl(config); 
        } catch (URISyntaxException e) {
            // error reported to caller as null value
        }
        return uri;
    }
    
    private URI getRequestUriImpl(ServiceConfig config) throws URISyntaxException {
        URI uri;
        // A full url wins; scheme, host, port and path are used only when it is null.
        if (config.url() != null) {
            uri = new URI(config.url());
        } else {
            StringBuilder sb = new StringBuilder();
            ServiceConfig.ServiceScheme scheme = config.scheme();
            if (scheme == null) {
                // An unset scheme is treated as HTTPS.
                scheme = ServiceConfig.ServiceScheme.HTTPS;
            }
            sb.append(scheme.proto + "://");
            sb.append(config.host());
            if (config.port() != null) {
                // The port is written only when it differs from the scheme's default port, so a
                // default port stays implicit in the URI.
                if (config.port() != scheme.defaultPort)
                    sb.append(":" + config.port());
            }
            if (config.path() != null) {
                // A slash is added unless the path already starts with "/". "v1" and "/v1" both
                // end in "/v1", and an empty path gives a trailing "/".
                if (config.path().indexOf("/") != 0)
                    sb.append("/");            
                sb.append(config.path());
            }
            uri = new URI(sb.toString());
        }
        return uri;
    }
    
    protected List<NameValuePair> getNameValuePairs(Map<String, String> params) {
        List<NameValuePair> nameValueParams;
        // A null map gives a null list, not an empty one.
        if (params == null) {
            nameValueParams = null;
        } else {
            nameValueParams = new ArrayList<NameValuePair>(params.size());
            for (Map.Entry<String, String> e : params.entrySet()) {
                nameValueParams.add(new BasicNameValuePair(e.getKey(), e.getValue()));
            }
        }
        return nameValueParams;
    }

    HttpParams getHttpParams(ServiceConfig config) {

        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        // Turns off the check HttpClient would otherwise run before it reuses a pooled connection.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SOCKET_OPERATION_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        // The config decides whether redirects are followed at all; getHttpClient sets the same
        // flag again on the client's own params.
        HttpClientParams.setRedirecting(params, config.isRedirectedResponse());
        // The User-Agent comes from the platform "http.agent" property and is null if that
        // property is unset.
        String userAgent = System.getProperty("http.agent");
        HttpProtocolParams.setUserAgent(params, userAgent);
        return params;
    }
    
    /**
     * Called first by execute and empty here, so an override can change the config before the URI
     * and client are built.
     */
    void setupServiceConfig(ServiceConfig serviceConfig) {
    }
    
    DefaultHttpClient getHttpClient(ServiceConfig config, HttpParams params) { 
            
        // default client
        // Handle any port 443 or https scheme type specifics
        DefaultHttpClient client;
        // Without ignoreSSLErrors the client uses HttpClient's default scheme registry and
        // connection manager.
        if (!config.ignoreSSLErrors()) {
            client = new DefaultHttpClient(params);
        } else {
            try {
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A KeyStore must be loaded before use; loading from null creates it empty.
                trustStore.load(null, null);
                SSLSocketFactory sf = new IgnoredErrorSSLSocketFactory(trustStore);

                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

                // Register for port 443 our SSLSocketFactory with our keystore
                // to the ConnectionManager
                SchemeRegistry registry = new SchemeRegistry();
                // Ports 80 and 443 are only the defaults for URIs that give no port, and http and
                // https are the only schemes this client can connect with.
                registry.register(new Scheme("http", PlainSocketFactory
                        .getSocketFactory(), 80));
                registry.register(new Scheme("https", sf, 443));
                ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
                        registry);
                client = new DefaultHttpClient(ccm, params);
            } catch (Exception e) {
                // Any failure in the SSL setup falls back to a client built without params, so the
                // timeouts, charset and user agent from getHttpParams are not applied to it.
                client = new DefaultHttpClient();
            }
        }
        
        CookieSpecRegistry cs = getCookieSpecRegistry();
        if (cs != null) {
            client.setCookieSpecs(cs);
        }
        
        // Redirect handling is set again on the client's own params, which also covers the
        // fallback client built without params.
        client.getParams().setBooleanParameter("http.protocol.handle-redirects", config.isRedirectedResponse());
        
        if (config.isRedirectedResponse()) {
            client.setRedirectHandler(new RedirectHandler() {
                public boolean isRedirectRequested(HttpResponse response, HttpContext httpContext) {
                    int c = response.getStatusLine().getStatusCode();
                    // Only 301, 302 and 307 are followed; any other status, 303 included, is
                    // returned to the caller unchanged.
                    return (307 == c || 301 == c || 302 == c);
                }

                public URI getLocationURI(HttpResponse response, HttpContext httpContext) throws org.apache.http.ProtocolException {
                    org.apache.http.Header location = response.getLastHeader("Location");
                    if (location == null) {
                        throw new org.apache.http.ProtocolException("Redirect without Location header");
                    }
                    String uriStr = location.getValue();
                    URI uri = null;
                    try {
                        // A malformed Location header is reported as a protocol error.
                        uri = new URI(uriStr);
                    } catch (URISyntaxException e) {
                        throw new org.apache.http.ProtocolException("Invalid redirect location: " + uriStr, e);
                    }
                    return uri;
                }
            });
        }
        // Every client gets the same store, which is how cookies carry over from one execute to
        // the next.
        client.setCookieStore(getCookieStore());
        return client;
    }

    public CookieSpecRegistry getCookieSpecRegistry() {
        CookieSpecRegistry r = new CookieSpecRegistry();
        setupCookieSpecRegistry(r);
        return r;
    }

    /**
     * Protected so a subclass can register different cookie policies; getCookieSpecRegistry calls
     * it on a fresh registry for each client.
     */
    protected void setupCookieSpecRegistry(CookieSpecRegistry registry) {
        // BEST_MATCH and BROWSER_COMPATIBILITY both use this package's BrowserCompatSpecFactory,
        // so HttpClient's default policy resolves to it; the other three policies use HttpClient's
        // own factories.
        registry.register(CookiePolicy.BEST_MATCH, new BrowserCompatSpecFactory());
        registry.register(CookiePolicy.BROWSER_COMPATIBILITY, new BrowserCompatSpecFactory());
        registry.register(CookiePolicy.NETSCAPE, new NetscapeDraftSpecFactory());
        registry.register(CookiePolicy.RFC_2109, new RFC2109SpecFactory());
        registry.register(CookiePolicy.RFC_2965, new RFC2965SpecFactory());
    }

    // Socket factory built on the platform's default trust managers, used when the config ignores SSL errors
    private static class IgnoredErrorSSLSocketFactory extends SSLSocketFactory {
        SSLContext sslContext = SSLContext.getInstance("SSL");

        public IgnoredErrorSSLSocketFactory(KeyStore truststore)
                throws Exception {
            // The superclass requires a truststore, so an empty one is passed here. The sockets
            // returned below, however, come from sslContext.
            super(truststore);
            
            // Must run before any createSocket call. Passing null for all three arguments also
            // selects the default key managers and source of randomness.
            sslContext.init(null, null, null);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                boolean autoClose) throws IOException, UnknownHostException {
            // Wraps a socket that is already connected in TLS from sslContext, keeping the given
            // host and port.
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

}
