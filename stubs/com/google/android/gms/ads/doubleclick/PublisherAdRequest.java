// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// the older (19.x) Ad Manager request, kept as given; nothing is sent anywhere.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.mediation.NetworkExtras;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PublisherAdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Map<String, String> customTargeting;
    private final List<NetworkExtras> networkExtras;
    private final String contentUrl;
    private final String publisherProvidedId;

    PublisherAdRequest(Builder builder) {
        this.customTargeting = new LinkedHashMap<>(builder.customTargeting);
        this.networkExtras = new ArrayList<>(builder.networkExtras);
        this.contentUrl = builder.contentUrl;
        this.publisherProvidedId = builder.publisherProvidedId;
    }

    public static final class Builder {

        final Map<String, String> customTargeting = new LinkedHashMap<>();
        final List<NetworkExtras> networkExtras = new ArrayList<>();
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

        public Builder addNetworkExtras(NetworkExtras extras) {
            networkExtras.add(extras);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
