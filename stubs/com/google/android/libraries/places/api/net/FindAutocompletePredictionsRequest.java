// Stand-in for Google Places (com.google.android.libraries.places:places), which no registry here serves:
// one autocomplete query.
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {

    @Nullable private final String query;
    @Nullable private final String country;
    @Nullable private final TypeFilter typeFilter;
    @Nullable private final AutocompleteSessionToken sessionToken;

    FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.country = builder.country;
        this.typeFilter = builder.typeFilter;
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        String query;
        String country;
        TypeFilter typeFilter;
        AutocompleteSessionToken sessionToken;

        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }

        public Builder setTypeFilter(@Nullable TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
