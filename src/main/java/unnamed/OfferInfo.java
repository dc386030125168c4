package unnamed;

import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable, so an offer can be passed through Intents and Bundles.
 */
public interface OfferInfo extends Parcelable {
    List getConsents();
    List getItems();
    long getId();
    String getTitle();
    int getType();
    String getUrl();
}
