// Stand-in for Google Places (com.google.android.libraries.places:places), which no registry here serves:
// one part of an address (street, city, state ...) with its type names.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import java.util.List;

public final class AddressComponent {

    private final String name;
    @Nullable private final String shortName;
    private final List<String> types;

    public AddressComponent(String name, @Nullable String shortName, List<String> types) {
        this.name = name;
        this.shortName = shortName;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }
}
