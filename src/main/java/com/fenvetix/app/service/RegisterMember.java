/*
 * Collects registration form fields into registrationParams: each setter writes its value, or
 * removes the key when given null. getRequestParams then adds rememberMe as true plus the current
 * lead source and registration location, so those two are taken from the fields at call time.
 * Birth-date fields are sent under the babies[0] names from Keys.
 */
package com.fenvetix.app.service;

import com.fenvetix.app.model.Member;
import com.fenvetix.app.service.util.ResponseHandlerFactory;
import com.fenvetix.app.service.util.ServiceExecutor;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Call the reg service.
 * 
 */
public class RegisterMember extends BcServiceBase<Member> implements BcService<Member> {

    /**
     * The same map is filled by the setters and by getRequestParams and is returned as is, so
     * entries persist across calls.
     */
    private Map<String, String> registrationParams = new HashMap<String, String>(10);

    public static final int SUBMIT_TOKEN_LEN = 16;
    public static final String LEADSOURCE = "mobile-app:preg:Android";
    public static final String REGLOC = "40";

    /**
     * Set to null, these are no longer written by getRequestParams, but a value written by an
     * earlier call stays in the map.
     */
    private String mLeadSource = LEADSOURCE;
    private String mRegLoc = REGLOC;
    private DateTime mBirthDate = null;

    @Inject
    public RegisterMember(@Named("RegConfig")
        ServiceConfig serviceConfig, ServiceExecutor serviceExecutor,
        @Named("MemberResponse") ResponseHandlerFactory responseHandlerFactory) {
        super(serviceConfig, serviceExecutor, responseHandlerFactory);
    }

    /**
     * Set the baby birth date params (month zero-based). For a pregnant user this is the due date.
     * Null removes them.
     * 
     * @param birthDate
     */
    public void setBirthDate(DateTime birthDate) {
        if (birthDate == null) {
            // A null date clears the kept copy and all three date params together, so no partial
            // date is sent.
            mBirthDate = null;
            registrationParams.remove(Keys.YEAR.toString());
            registrationParams.remove(Keys.MONTH.toString());
            registrationParams.remove(Keys.DAY.toString());
        }
        else {
            mBirthDate = birthDate.withMillisOfDay(0);
            registrationParams.put(Keys.YEAR.toString(),
                              String.format("%4d", birthDate.getYear()));
            // The month is sent zero-based: March gives "02"; the day is zero-padded to two
            // digits.
            registrationParams.put(Keys.MONTH.toString(), String.format("%02d",
                                                                        birthDate.getMonthOfYear() - 1));
            registrationParams.put(Keys.DAY.toString(),
                              String.format("%02d", birthDate.getDayOfMonth()));
        }
    }

    public DateTime getBirthDate() {
        return mBirthDate;
    }

    public void setPassword(String password) {
        if (password == null) {
            registrationParams.remove(Keys.PASSWORD.toString());
        }
        else {
            registrationParams.put(Keys.PASSWORD.toString(), password);
        }
    }

    public String getPassword() {
        return registrationParams.get(Keys.PASSWORD.toString());
    }

    public void setEmail(String email) {
        if (email == null) {
            registrationParams.remove(Keys.EMAIL.toString());
        }
        else {
            registrationParams.put(Keys.EMAIL.toString(), email);
        }
    }

    public String getEmail() {
        return registrationParams.get(Keys.EMAIL.toString());
    }

    /**
     * Set the screen name for the user. If null, the param is removed.
     * 
     * @param screenName
     */
    public void setScreenName(String screenName) {
        if (screenName == null) {
            registrationParams.remove(Keys.SCREENNAME.toString());
        }
        else {
            registrationParams.put(Keys.SCREENNAME.toString(), screenName);
        }
    }

    public String getScreenName() {
        return registrationParams.get(Keys.SCREENNAME.toString());
    }

    public void setLeadSource(String leadSource) {
        mLeadSource = leadSource;
    }

    public String getLeadsource() {
        // Reads the field, so the default or the value last set is returned even before
        // getRequestParams has run.
        return mLeadSource;
    }

    public void setRegLoc(String regLoc) {
        mRegLoc = regLoc;
    }

    public String getRegLoc() {
        return mRegLoc;
    }

    protected Map<String, String> getRequestParams() {
        // Written on every call, so rememberMe is always sent as "true".
        registrationParams.put(Keys.REMEMBERME.toString(), Boolean.TRUE.toString());
        if (mLeadSource != null) {
            registrationParams.put(Keys.LEADSOURCE.toString(), mLeadSource);
        }
        if (mRegLoc != null) {
            registrationParams.put(Keys.REGLOC.toString(), mRegLoc);
        }
        return registrationParams;
    }

    public enum Keys {
        /**
         * Each constant's toString gives the form field name, e.g. YEAR gives "babies[0].year".
         */
        EMAIL("email"), SCREENNAME("screenName"), PASSWORD("password"), REMEMBERME("_rememberMe"), YEAR("babies[0].year"), MONTH(
                "babies[0].month"), DAY("babies[0].day"), LEADSOURCE("leadSource"), REGLOC("regLoc"), SUBMIT_TOKEN("submitToken");

        private String key;

        Keys(String key) {
            this.key = key;
        }

        public String toString() {
            return key;
        }
    }

}
