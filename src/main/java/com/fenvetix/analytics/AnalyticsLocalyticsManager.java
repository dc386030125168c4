/*
 * Turns a builder's Localytics attribute map into Localytics SDK calls for screens, custom events,
 * login, signup, logout, profile attributes and custom dimensions. Most methods remove the name or
 * identity keys from the map passed in before sending the rest, so the caller's map is changed.
 */
package com.fenvetix.analytics;

import com.localytics.androidx.AnalyticsListenerAdapter;
import com.localytics.androidx.Customer;
import com.localytics.androidx.Localytics;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsLocalyticsManager {

    public void trackPageView(Map<String, String> extra) {

        // Only the page name is used; the other attributes stay in the map and are not sent.
        String pageName = extra.remove(AnalyticsHelper.KEY_PAGE_NAME);
        Localytics.tagScreen(pageName);
    }

    public void trackCustomEvent(Map<String, String> extra) {
        String eventName = extra.remove(AnalyticsHelper.KEY_EVENT_NAME);
        // Attributes are attached only when something is left after the name is removed. Example:
        // {eventName=Photo added, Type=x} tags "Photo added" with {Type=x}.
        if (extra.isEmpty())
            Localytics.tagEvent(eventName);
        else
            Localytics.tagEvent(eventName, extra);
    }

    public void trackLoginEvent(Map<String, String> extra) {
        // Login sends only the Customer, not the map's remaining attributes.
        Localytics.tagCustomerLoggedIn(getCustomerObject(extra),
                null,
                null);

    }

    public void trackSignUpEvent(Map<String, String> extra) {
        // getCustomerObject runs first as an argument and removes loginName, member id and locale,
        // so only the remaining attributes are sent.
        Localytics.tagCustomerRegistered(getCustomerObject(extra),
                null,
                extra);

    }

    public void trackLogout(Map<String, String> extra) {
        Localytics.tagCustomerLoggedOut(extra);
    }

    public Customer getCustomerObject(Map<String, String> extra) {
        Customer customer = null;
        String firstName = extra.remove("loginName");
        String id;
        // A missing loginName becomes the placeholder "No value set".
        firstName = firstName == null ? "No value set" : firstName;
        id = extra.remove(AnalyticsHelper.KEY_MEMBER_ID);
        String locale = extra.remove(AnalyticsHelper.KEY_LOCALE);
        // locale must be present, because equals is called on it without a null check. Only en_US
        // customers get a customer id. For any other locale the bcMemberId profile attribute
        // becomes "N/A", so fr_FR with id 42 stores "N/A".
        if(locale.equals("en_US")){
            customer = new Customer.Builder()
                    .setCustomerId(id)
                    .setFirstName(firstName)
                    .build();
        } else {
            customer = new Customer.Builder()
                    .setFirstName(firstName)
                    .build();
            id = "N/A";
        }
        // These profile attributes are set as a side effect of building the Customer, under the
        // keys "local" and "bcMemberId".
        Localytics.setProfileAttribute("local", locale);
        Localytics.setProfileAttribute("bcMemberId", id);
        return customer;
    }

    public void trackProfileAttributes(String key, Date[] value) {
        Localytics.setProfileAttribute(key,
                value,
                Localytics.ProfileScope.APPLICATION);
    }

    public void trackProfileAttributes(String key, String value) {
        // Keeps only the calendar date, because getDate rebuilds the parsed result at midnight and
        // drops any time of day.
        if(getDate(value)!=null)
            Localytics.setProfileAttribute(key,
                    getDate(value),
                    Localytics.ProfileScope.APPLICATION);
    }

    public void trackProfileAttributesLastDigit(String key, String value){

        Localytics.setProfileAttribute(key,
                value,
                Localytics.ProfileScope.APPLICATION);
    }

    /**
     * Builds a Date in the default time zone at 00:00 from the year, month and day of the parsed
     * Calendar.
     */
    private static Date getDate(String datetime){
        Calendar c = Utils.getYearMonthDayFromDateHelper(datetime,Utils.DATE_TIME_FORMAT);
        int year = c.get(Calendar.YEAR);
        int month= c.get(Calendar.MONTH);
        int date= c.get(Calendar.DAY_OF_MONTH);
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, date);
        return gregorianCalendar.getTime();

    }

    public void updateUserStage(String stage) {
        Localytics.setCustomDimension(1, stage);
    }

    /**
     * The dimensions are applied each time a session is about to open, not now. The map is read at
     * that moment, so its contents then are what gets sent.
     */
    public void setCustomDimensions(final HashMap<Integer, String> customDimensions) {
        //Add variable in listener
        Localytics.setAnalyticsListener(new AnalyticsListenerAdapter() {
        @Override
        public void localyticsSessionWillOpen(final boolean isFirst, final boolean isUpgrade, final boolean isResume) {
            super.localyticsSessionWillOpen(isFirst, isUpgrade, isResume);

            // Keys 0, 3, 4 and 5 are sent even when absent, passing null. Key 2 is skipped when
            // absent, which leaves any value from setFirstSignUpStage untouched.
            Localytics.setCustomDimension(0, customDimensions.get(0));
            if(customDimensions.get(2)!=null)
                Localytics.setCustomDimension(2, customDimensions.get(2));
            Localytics.setCustomDimension(3, customDimensions.get(3));
            Localytics.setCustomDimension(4, customDimensions.get(4));
            Localytics.setCustomDimension(5, customDimensions.get(5));
            // Dimension 6 passes through only when dimension 7's value is en_US, matching the
            // customer-id rule in getCustomerObject; otherwise it is "N/A".
            if("en_US".equals(customDimensions.get(7)))
                Localytics.setCustomDimension(6, customDimensions.get(6));
            else
                Localytics.setCustomDimension(6, "N/A");

            Localytics.setCustomDimension(7, customDimensions.get(7));
        }});
    }

    public void setFirstSignUpStage(String signUpStage){
        Localytics.setCustomDimension(2, signUpStage);
    }

}
