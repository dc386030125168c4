/*
 * Builds a log line about a selected offer date only when invoked; selectedDate is read as epoch
 * milliseconds and printed through Date.toString, so the text follows the default time zone.
 */
package unnamed;


import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class OfferDateSelectedAction implements Function0 {
    public final Long offerId;
    public final Long fieldId;
    public final long selectedDate;

    public OfferDateSelectedAction(Long offerId, Long fieldId, long selectedDate) {
        this.offerId = offerId;
        this.fieldId = fieldId;
        this.selectedDate = selectedDate;
    }

    @Override
    public final Object invoke() {

        Date date = new Date(this.selectedDate);

        return "onDateSelected: offerId=" + this.offerId + ", fieldId=" + this.fieldId + ", selected=" + date;
    }
}
