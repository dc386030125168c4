// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// the targeting of one Ad Manager request, kept as given; nothing is sent anywhere.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdManagerAdRequest {

    private final Map<String, String> customTargeting;
    private final Map<Class<?>, Bundle> networkExtras;
    @Nullable private final String contentUrl;
    @Nullable private final String publisherProvidedId;

    AdManagerAdRequest(Builder builder) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(builder.customTargeting));
        this.networkExtras = Collections.unmodifiableMap(new HashMap<>(builder.networkExtras));
        this.contentUrl = builder.contentUrl;
        this.publisherProvidedId = builder.publisherProvidedId;
    }

    /** As the stand-ins log a request: its targeting, content URL and publisher-provided id. */
    @Override
    public String toString() {
        return "targeting=" + customTargeting + " contentUrl=" + contentUrl + " ppid=" + publisherProvidedId;
    }

    public static class Builder {

        final Map<String, String> customTargeting = new LinkedHashMap<>();
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        String contentUrl;
        String publisherProvidedId;

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        /** The values are sent as one comma-separated string. */
        public Builder addCustomTargeting(String key, List<String> values) {
            if (values != null) {
                customTargeting.put(key, android.text.TextUtils.join(",", values));
            }
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, @Nullable Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        /**
         * This stub keeps any string, even null or empty, while the Mobile Ads SDK's builder
         * throws on a null or empty content URL.
         */
        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
