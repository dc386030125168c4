/*
 * Pairs a Places AutocompletePrediction and an ExpiringSessionToken with three display strings,
 * which go up to RequestTimeout and then through Helpers.requireNonNullStrings.
 */
package unnamed;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

public final class PlacePredictionItem extends RequestTimeout {
    public final AutocompletePrediction prediction;
    public final ExpiringSessionToken callback;

    public PlacePredictionItem(AutocompletePrediction prediction, ExpiringSessionToken callback, String primaryText, String secondaryText, String fullText) {
        super(primaryText, secondaryText, fullText);
        Helpers.requireNonNullStrings(primaryText, secondaryText, fullText);
        this.prediction = prediction;
        this.callback = callback;
    }
}
