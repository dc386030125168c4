// Stand-in for Google Places (com.google.android.libraries.places:places), which no registry here serves:
// a place's address and attributions, and the names of the fields a look-up asks for.
package com.google.android.libraries.places.api.model;

import androidx.annotation.Nullable;

import java.util.List;

public final class Place {

    public enum Field {
        ID,
        ADDRESS_COMPONENTS
    }

    @Nullable private final AddressComponents addressComponents;
    @Nullable private final List<String> attributions;

    public Place(@Nullable AddressComponents addressComponents, @Nullable List<String> attributions) {
        this.addressComponents = addressComponents;
        this.attributions = attributions;
    }

    @Nullable
    public AddressComponents getAddressComponents() {
        return addressComponents;
    }

    @Nullable
    public List<String> getAttributions() {
        return attributions;
    }
}
