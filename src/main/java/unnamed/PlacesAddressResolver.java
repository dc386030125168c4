/*
 * Turns a chosen autocomplete prediction into a Place2 address. It fetches the place's address
 * components through PlacesClient and picks the street, locality, administrative area and postal
 * code out of them. request blocks its thread on the fetch, so it must run off the main thread. It
 * attaches the prediction's session token only while that token has not expired, and consumes the
 * key on the input only in that case. Each field comes from the first component carrying the
 * matching type, and a missing field becomes an empty string.
 */
package unnamed;

import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.EmptyList;

/**
 * 基于 Google Places SDK 的地址解析器实现。
 */
public final class PlacesAddressResolver implements RemoteRequester {
    public final PlacesClient placesClient;

    /**
     * Fails at once with NullPointerException when no client is given, rather than at the first
     * request.
     */
    public PlacesAddressResolver(PlacesClient placesClient) {
        placesClient.getClass();
        this.placesClient = placesClient;
    }

    /**
     * 根据预测结果的 placeId 检索详细的地址组件。
     */
    @Override
    public final Place2 request(SuggestionRepository input,
                                RequestTimeout key)
            throws InterruptedException, TimeoutException {
        // Both arguments are required, and the key must be a PlacePredictionItem because it is
        // cast below.
        input.getClass();
        key.getClass();

        // ID and address components are the only place fields requested.
        List<Place.Field> placeFields = kotlin.collections.e.i(new Place.Field[]{Place.Field.ID, Place.Field.ADDRESS_COMPONENTS});
        PlacePredictionItem placeKey = (PlacePredictionItem) key;
        String placeId = placeKey.prediction.getPlaceId();
        ExpiringSessionToken sessionToken = placeKey.callback;
        sessionToken.getClass();
        // The expiry is read while holding the token's lock, and the comparison happens after the
        // lock is released.
        long currentTimeMillis = System.currentTimeMillis();
        long expiresAt;
        synchronized (sessionToken.lock) {
            expiresAt = sessionToken.expiresAt;
        }
        // 会话令牌过期后不再随请求发送
        AutocompleteSessionToken token;
        // Example: with expiresAt of 1000 and a current time of 1001, the fetch goes out without a
        // token and consume is skipped. At exactly 1000 the token is still used.
        if (currentTimeMillis > expiresAt) {
            token = null;
        } else {
            token = sessionToken.token;
            input.consume(key);
        }
        FetchPlaceRequest request = FetchPlaceRequest.builder(
                placeId,
                (List) placeFields)
                .setSessionToken(token)
                .build();

        // Tasks.await blocks for at most 15 seconds and throws TimeoutException if the fetch has
        // not finished by then.
        Place place = Tasks.await(this.placesClient.fetchPlace(request), 15L,
                TimeUnit.SECONDS).getPlace();

        List<AddressComponent> addressComponentList = null;
        AddressComponents addressComponents = place != null ? place.getAddressComponents() : null;
        if (addressComponents != null) {
            addressComponentList = addressComponents.asList();
        }

        // A place with no address components yields null instead of a Place2 with blank fields.
        if (addressComponentList == null) {
            return null;
        }

        // The street is the name of the first component typed street_address, or an empty string
        // if there is none.
        Object obj10;
        Iterator<AddressComponent> addressComponentListIterator = addressComponentList.iterator();
        while (true) {
            if (addressComponentListIterator.hasNext()) {
                Object next = addressComponentListIterator.next();
                if (((AddressComponent) next).getTypes().contains("street_address")) {
                    obj10 = next;
                    break;
                }
            } else {
                obj10 = null;
                break;
            }
        }
        AddressComponent addressComponent = (AddressComponent) obj10;
        String street = addressComponent != null ? addressComponent.getName() : null;
        if (street == null) {
            street = "";
        }

        Object child1;
        Iterator<AddressComponent> iterator2 = addressComponentList.iterator();
        while (true) {
            if (iterator2.hasNext()) {
                Object next2 = iterator2.next();
                if (((AddressComponent) next2).getTypes().contains("locality")) {
                    child1 = next2;
                    break;
                }
            } else {
                child1 = null;
                break;
            }
        }
        AddressComponent addressComponent2 = (AddressComponent) child1;
        String string = addressComponent2 != null ? addressComponent2.getName() : null;
        // The city falls back in order: locality, then postal_town, then neighborhood, then an
        // empty string. For example, components holding only postal_town and neighborhood entries
        // yield the postal_town name.
        if (string == null) {
            Object child2;
            Iterator<AddressComponent> iterator3 = addressComponentList.iterator();
            while (true) {
                if (iterator3.hasNext()) {
                    Object next3 = iterator3.next();
                    if (((AddressComponent) next3).getTypes().contains("postal_town")) {
                        child2 = next3;
                        break;
                    }
                } else {
                    child2 = null;
                    break;
                }
            }
            AddressComponent addressComponent3 = (AddressComponent) child2;
            String string2 = addressComponent3 != null ? addressComponent3.getName() : null;
            if (string2 == null) {
                Object child31;
                Iterator<AddressComponent> iterator4 = addressComponentList.iterator();
                while (true) {
                    if (iterator4.hasNext()) {
                        Object next4 = iterator4.next();
                        if (((AddressComponent) next4).getTypes().contains("neighborhood")) {
                            child31 = next4;
                            break;
                        }
                    } else {
                        child31 = null;
                        break;
                    }
                }
                AddressComponent addressComponent4 = (AddressComponent) child31;
                string = addressComponent4 != null ? addressComponent4.getName() : null;
                if (string == null) {
                    string = "";
                }
            } else {
                string = string2;
            }
        }

        Object child32;
        Iterator<AddressComponent> iterator5 = addressComponentList.iterator();
        while (true) {
            if (iterator5.hasNext()) {
                Object next5 = iterator5.next();
                if (((AddressComponent) next5).getTypes().contains(
                        "administrative_area_level_1")) {
                    child32 = next5;
                    break;
                }
            } else {
                child32 = null;
                break;
            }
        }
        AddressComponent addressComponent5 = (AddressComponent) child32;
        // The state takes the short name of the first administrative_area_level_1 component, not
        // its full name.
        String shortName = addressComponent5 != null ? addressComponent5.getShortName() : null;
        if (shortName == null) {
            shortName = "";
        }

        Object obj33;
        Iterator<AddressComponent> iterator6 = addressComponentList.iterator();
        while (true) {
            if (iterator6.hasNext()) {
                Object next6 = iterator6.next();
                if (((AddressComponent) next6).getTypes().contains("postal_code")) {
                    obj33 = next6;
                    break;
                }
            } else {
                obj33 = null;
                break;
            }
        }
        AddressComponent addressComponent6 = (AddressComponent) obj33;
        String name2 = addressComponent6 != null ? addressComponent6.getName() : null;
        if (name2 == null) {
            name2 = "";
        }

        // place cannot be null here, because a null place left the component list null and the
        // method already returned above. Missing attributions become an empty list.
        List p = place.getAttributions();
        if (p == null) {
            p = EmptyList.a;
        }
        // Place2 receives the street, the locality fallback, the administrative area short name,
        // the postal code and the attributions, in that order.
        return new Place2(street, string, shortName, name2, p);
    }
}
