/*
 * Reaches GooglePlacesApi's private nested GoogleResolver by reflection, builds it with
 * PlacesClient.Empty, and calls its private toPlace on a Places SDK Place that holds only address
 * components. The asserts fix the mapping: street number and route joined by a space, locality as
 * the city, the short name of administrative_area_level_1 as the state, and the postal code.
 */
package com.fenvetix.pregbaby.ui.places.provider;

import static org.junit.Assert.assertEquals;

import com.fenvetix.pregbaby.ui.places.Place;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A place resolved through the Places client keeps its street. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlacesApiTest {

    @Test
    public void resolvedPlaceKeepsStreetNumberAndRoute() throws Exception {
        // "$" joins the nested class's binary name; renaming GoogleResolver or toPlace breaks
        // these lookups at run time, not at compile time.
        Class<?> resolverClass = Class.forName(GooglePlacesApi.class.getName() + "$GoogleResolver");
        Constructor<?> constructor = resolverClass.getDeclaredConstructor(PlacesClient.class);
        constructor.setAccessible(true);
        // Only toPlace is called, so an empty client is enough to build the resolver.
        Object resolver = constructor.newInstance(new PlacesClient.Empty());
        Method toPlace = resolverClass.getDeclaredMethod("toPlace", com.google.android.libraries.places.api.model.Place.class);
        toPlace.setAccessible(true);

        com.google.android.libraries.places.api.model.Place found = new com.google.android.libraries.places.api.model.Place(
                new AddressComponents(Arrays.asList(
                        new AddressComponent("1600", "1600", Collections.singletonList("street_number")),
                        new AddressComponent("Amphitheatre Parkway", "Amphitheatre Pkwy", Collections.singletonList("route")),
                        new AddressComponent("Mountain View", "Mountain View", Arrays.asList("locality", "political")),
                        new AddressComponent("California", "CA", Arrays.asList("administrative_area_level_1", "political")),
                        new AddressComponent("94043", "94043", Collections.singletonList("postal_code")))),
                null);
        Place place = (Place) toPlace.invoke(resolver, found);

        // Both parts use long names: "1600" + " " + "Amphitheatre Parkway", not "Amphitheatre
        // Pkwy".
        assertEquals("1600 Amphitheatre Parkway", place.getStreet());
        assertEquals("Mountain View", place.getCity());
        // The state is the short name "CA", while the city uses the long name.
        assertEquals("CA", place.getState());
        assertEquals("94043", place.getPostalCode());
    }
}
