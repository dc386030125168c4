/*
 * Checks URLs for the app's web content: whether a URL has query parameters, whether its host is
 * one fixed domain or a subdomain of it, and whether it parses as both a java.net.URL and a URI.
 * The nested DomainValidator is a small builder. Set the URL and one or more allowed domains, then
 * call validate, which compares lower-cased hosts. isRedirectForAuth adds a path check on top of
 * validate. Parse failures are logged to Crashlytics and reported as false rather than thrown.
 */
package com.fenvetix.webview.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UriUtil {

    private static final String TAG = "DomainValidator";


    public static boolean containsQueryParams(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Url is null");
        }

        return Uri.parse(url).getQueryParameterNames().size() > 0;
    }

    /**
     * An empty string gives false. So does a URL that java.net.URL cannot parse, because the
     * caught exception leaves host null. Otherwise the whole host must match the pattern:
     * "m.samplesite.example" matches, while "samplesite.example.other" does not.
     */
    public static boolean isFenveTixDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String host = null;
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        if (TextUtils.isEmpty(host)) {
            return false;
        }

        //accept any subdomain labels followed by the site's domain
        Pattern p = Pattern.compile("^(([a-z|A-Z|0-9|\\-|_]+\\.)*)?(samplesite\\.example)$");
        Matcher m = p.matcher(host);
        return m.matches();
    }

    /**
     * Both steps must pass: new URL rejects unknown schemes, and toURI rejects characters that URI
     * syntax forbids, such as a space. A null argument also lands in the catch, so it yields false
     * rather than an exception.
     */
    public static boolean isValid(String url) {
        try {
            new URL(url).toURI();
            return true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return false;
    }

    /**
     * Holds mutable state between calls, so setUrl and setDomain or addDomains must run before
     * validate. Until both are set, validate logs a warning and returns false.
     */
    public static class DomainValidator {

        private String url;
        private String[] domains;
        /**
         * Matched as a plain substring anywhere in the stored URL, query included, not only at the
         * start of the path.
         */
        private String redirectPath = "/ws/public/redirect";

        private static String normalizeUrl(String str) {
            // Add a protocol if missing.
            if (str != null && !str.startsWith("http")) {
                str = "https://"+str;
            }
            // Strip the first www.
            if (str != null && str.contains("www.")) {
                str = str.replaceFirst("www.", "");
            }
            return str;
        }

        /**
         * A domain "a.example" accepts "a.example" and "m.a.example" but not "ba.example", because
         * a dot is required before the suffix.
         */
        private static boolean isSameOrSubdomain(String host, String domain) {
            return host.equals(domain) || host.endsWith("." + domain);
        }

        /**
         * Replaces any earlier domain list rather than appending to it. The array is normalized in
         * place, so an array the caller passes in is rewritten too.
         */
        public DomainValidator addDomains(String... domains) {
            this.domains = domains;
            for (int i=0; i<domains.length; i++) {
                this.domains[i] = normalizeUrl(domains[i]);
            }
            return this;
        }

        /**
         * The host check must pass first; the redirect path then only has to appear somewhere in
         * the stored URL.
         */
        public boolean isRedirectForAuth() {
            if (validate() && url.contains(redirectPath)) { return true; }
            return false;
        }

        public DomainValidator setDomain(String domain) {
            this.domains = new String[1];
            this.domains[0] = normalizeUrl(domain);
            return this;
        }

        public DomainValidator setUrl(String url) {
            if (url != null && !url.startsWith("http")) {
                this.url = "https://"+url;
            } else {
                this.url = url;
            }
            return this;
        }

        public boolean validate() {
            if(this.url == null) {
                Log.w(TAG, "Url is null");
                return false;
            }

            if(this.domains == null) {
                Log.w(TAG, "Domain is null");
                return false;
            }

            try {
                URL iUrl = new URL(url);
                // Lower-casing both hosts with Locale.ROOT makes the comparison case-insensitive
                // without locale rules. A URL with no host, such as "file:/x", returns false here.
                String urlHost = iUrl.getHost() == null ? "" : iUrl.getHost().toLowerCase(Locale.ROOT);
                if (urlHost.isEmpty()) {
                    return false;
                }
                for (int i=0; i<this.domains.length; i++) {
                    // Each domain is parsed again on every call. An entry with an empty host is
                    // skipped, but an unparsable entry ends the whole check in the catch below.
                    URL iDomain = new URL(this.domains[i]);
                    String domainHost = iDomain.getHost() == null ? "" : iDomain.getHost().toLowerCase(Locale.ROOT);
                    if (domainHost.isEmpty()) {
                        continue;
                    }
                    // The check runs in both directions. With domain "a.example" the host
                    // "m.a.example" passes, and with domain "m.a.example" the host "a.example"
                    // passes as well.
                    if (isSameOrSubdomain(urlHost, domainHost)
                                || isSameOrSubdomain(domainHost, urlHost)) {
                        return true;
                    }
                }
                return false;
            } catch (MalformedURLException e) {
                Log.w(TAG, String.format("Url or Domain is not a valid url: %s", e.getMessage()));
                FirebaseCrashlytics.getInstance().log(e.toString());
                return false;
            }
        }
    }

}
