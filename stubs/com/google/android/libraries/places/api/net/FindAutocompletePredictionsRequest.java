// Stand-in for Google Places (com.google.android.libraries.places:places), which no registry here serves:
// one autocomplete query.
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

/**
 * In this stub nothing but the builder can read the query, countries, type filters or session
 * token, while the Places SDK request has getters for each of them.
 */
public final class FindAutocompletePredictionsRequest {

    @Nullable private final String query;
    @Nullable private final String country;
    @Nullable private final TypeFilter typeFilter;
    @Nullable private final AutocompleteSessionToken sessionToken;
    private final List<String> countries;
    private final List<String> typesFilter;

    FindAutocompletePredictionsRequest(Builder builder) {
        this.query = builder.query;
        this.country = builder.country;
        this.typeFilter = builder.typeFilter;
        this.sessionToken = builder.sessionToken;
        this.countries = builder.countries;
        this.typesFilter = builder.typesFilter;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        String query;
        String country;
        TypeFilter typeFilter;
        AutocompleteSessionToken sessionToken;
        List<String> countries = new ArrayList<>();
        List<String> typesFilter = new ArrayList<>();

        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }

        /** The countries (two-letter codes) the predictions are limited to. */
        public Builder setCountries(String... countries) {
            this.countries = new ArrayList<>(Arrays.asList(countries));
            return this;
        }

        /** The place types the predictions are limited to ("address", "(cities)" ...). */
        public Builder setTypesFilter(List<String> typesFilter) {
            this.typesFilter = new ArrayList<>(typesFilter);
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
