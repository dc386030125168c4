// Stand-in for Google Places (com.google.android.libraries.places:places), which no registry here serves:
// the kinds of place an autocomplete query is limited to.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS,
    CITIES
}
