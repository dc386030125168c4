/*
 * Builds a debug message for a click on a date field of a lead-gen offer. The offer, field and
 * three optional calendars are captured when the object is made, and the string is only formatted
 * when invoke runs.
 */
package unnamed;

import com.fenvetix.pregbaby.api.model.offer.OfferCustomField;

import com.fenvetix.pregbaby.ui.profile.leadgen.offers.OffersActivity;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;

public final class DateFieldClickLogger implements Function0 {
    public final OfferCustomField.Date fieldType;
    public final LeadGenOffer offer;
    public final Calendar selectedDate;
    public final Calendar minDate;
    public final Calendar maxDate;

    public DateFieldClickLogger(LeadGenOffer offer, OfferCustomField.Date fieldType,
                                Calendar selectedDate, Calendar minDate, Calendar maxDate) {
        this.offer = offer;
        this.fieldType = fieldType;
        this.selectedDate = selectedDate;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public final Object invoke() {
        int flags = OffersActivity.NO_FLAGS;
        // The message continues on the builder that startMessage returns, which is seeded with the
        // offer id and the two label strings.
        StringBuilder startMessage = ImpressionFactory.startMessage(this.offer.id, "onDateFieldClick: offer=", ", field=");
        startMessage.append(this.fieldType.id);
        startMessage.append(", selected=");
        Calendar calendar = this.selectedDate;
        // A missing calendar appends the text null instead of failing, because
        // StringBuilder.append(Object) prints null for a null reference. The same holds for min
        // and max below.
        startMessage.append(calendar != null ? calendar.getTime() : null);
        startMessage.append(", min=");
        Calendar calendar2 = this.minDate;
        startMessage.append(calendar2 != null ? calendar2.getTime() : null);
        startMessage.append(", max=");
        Calendar calendar3 = this.maxDate;
        startMessage.append(calendar3 != null ? calendar3.getTime() : null);
        return startMessage.toString();
    }
}
