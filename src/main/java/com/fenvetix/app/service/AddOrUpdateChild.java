/*
 * Collects the parameters for the add-or-update-child service call into requestParams and returns
 * that map from getRequestParams. The base class receives the injected config, executor and
 * response handler factory. Each setter writes one entry keyed by the wire name from Keys; the
 * birth-date setter also keeps a day-level copy for reading back.
 */
package com.fenvetix.app.service;

import com.fenvetix.app.model.Child;
import com.fenvetix.app.service.util.ResponseHandlerFactory;
import com.fenvetix.app.service.util.ServiceExecutor;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Call the add or update child service.
 * 
 */
public class AddOrUpdateChild extends BcServiceBase<Child> implements BcService<Child> {

    private final Map<String, String> requestParams = new HashMap<String, String>(10);
    private DateTime mChildBirthDate = null;

    @Inject
    public AddOrUpdateChild(@Named("AddOrUpdateChildConfig")
        ServiceConfig serviceConfig, ServiceExecutor serviceExecutor,
        @Named("ChildResponse") ResponseHandlerFactory responseHandlerFactory) {
        super(serviceConfig, serviceExecutor, responseHandlerFactory);
    }

    public void setChildId(Long uid) {
        requestParams.put(AddOrUpdateChild.Keys.BABYID.toString(), uid.toString());
    }

    public Integer getChildId() {
        String mChildId = requestParams.get(AddOrUpdateChild.Keys.BABYID.toString());
        // Returns null when no id has been set; otherwise the stored text is parsed back into a
        // number.
        return mChildId == null ? null : Integer.parseInt(mChildId);
    }

    public void setChildName(String name) {
        requestParams.put(AddOrUpdateChild.Keys.NAME.toString(), name);
    }

    public String getChildName() {
        return requestParams.get(AddOrUpdateChild.Keys.NAME.toString());
    }

    public void setChildGender(String gender) {
        requestParams.put(AddOrUpdateChild.Keys.GENDER.toString(), gender);
    }

    public String getChildGender() {
        return requestParams.get(AddOrUpdateChild.Keys.GENDER.toString());
    }

    /**
     * Sets child birthday info from a DateTime object. The month is sent zero-based.
     * 
     * @param birthDate
     */
    public void setChildBirthDate(DateTime birthDate) {
        // The kept copy is truncated to midnight, while the params come from the argument itself:
        // the 5th of March becomes month "02" and day "05", and the year is padded with spaces to
        // at least four characters.
        this.mChildBirthDate = birthDate.withMillisOfDay(0);
        requestParams.put(AddOrUpdateChild.Keys.YEAR.toString(),
                          String.format("%4d", birthDate.getYear()));
        requestParams.put(AddOrUpdateChild.Keys.MONTH.toString(), String.format("%02d",
                                                                                birthDate.getMonthOfYear() - 1));
        requestParams.put(AddOrUpdateChild.Keys.DAY.toString(),
                          String.format("%02d", birthDate.getDayOfMonth()));
    }

    public DateTime getChildBirthDate() {
        return mChildBirthDate;
    }

    protected Map<String, String> getRequestParams() {
        return requestParams;
    }

    public enum Keys {
        BABYID("babyId"), NAME("name"), GENDER("gender"), YEAR("year"), MONTH("month"), DAY("day");

        private String key;

        Keys(String key) {
            this.key = key;
        }

        /**
         * Returns the wire name used as the map key, e.g. BABYID gives "babyId".
         */
        public String toString() {
            return key;
        }
    }

}
