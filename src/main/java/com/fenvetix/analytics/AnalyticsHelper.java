/*
 * Collects analytics attributes for one tracked action in a fluent Builder that fills three
 * separate maps, one each for Omniture, Localytics and Krux. Then track routes the action to the
 * manager of every provider named in setProvider. Many setters skip null or empty strings, and
 * some write to several maps at once, so one call can feed more than one provider. The managers
 * remove name keys from the maps they receive, so track consumes the builder's state. The static
 * appAbbreviation is shared by all builders and prefixes Omniture page and event names on request,
 * and the outer class also builds an Adobe visitor header from SDK identifiers.
 */
package com.fenvetix.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.fenvetix.analytics.AnalyticsEvent.CUSTOM_PROFILE_ATTRIBUTES;
import static com.fenvetix.analytics.AnalyticsEvent.LOGIN_EVENT;
import static com.fenvetix.analytics.AnalyticsEvent.LOGOUT_EVENT;
import static com.fenvetix.analytics.AnalyticsEvent.PAGE_VIEW_EVENT;
import static com.fenvetix.analytics.AnalyticsEvent.PHOTO_UPLOAD;
import static com.fenvetix.analytics.AnalyticsEvent.REFERRED_OPEN_EVENT;
import static com.fenvetix.analytics.AnalyticsEvent.SIGNUP_EVENT;
import static com.fenvetix.analytics.AnalyticsProvider.KRUX;
import static com.fenvetix.analytics.AnalyticsProvider.LOCALYTICS;
import static com.fenvetix.analytics.AnalyticsProvider.OMNITURE;
import static com.fenvetix.analytics.OmnitureKeys.KEY_EVENTS_71;
import static com.fenvetix.analytics.OmnitureKeys.KEY_EVENT_PAGE_NAME;
import static com.fenvetix.analytics.OmnitureKeys.KEY_PHOTO_UPLOAD;
import static com.fenvetix.analytics.OmnitureKeys.VALUE_EVENT_71;
import static com.fenvetix.analytics.OmnitureKeys.VALUE_PHOTO_TAKEN;
import static com.fenvetix.analytics.OmnitureKeys.VALUE_PHOTO_UPLOADED;

public class AnalyticsHelper {

    private static final String KEY_APP_CATEGORY = "appCategory";
    private static final String KRUX_ID = "kuid";
    /**
     * Shared key for the page name in all three maps; each manager removes it and uses it as the
     * tracked screen, state or page name.
     */
    public static final String KEY_PAGE_NAME = "pageName";
    public static final String KEY_LOCALE = "appLocale";
    public static final String KEY_MEMBER_ID = "bcMemberId";
    /**
     * Key under which the event name waits in the Omniture and Localytics maps until a manager
     * removes it and uses it as the action or event name.
     */
    public static final String KEY_EVENT_NAME = "eventName";
    private static final String ADOBE_VISITOR_ID_KEY = "fenvetix-mobile-app";
    /**
     * Positional template: %1$s takes the Adobe visitor id and %2$s takes the id passed to
     * getAdobeVisitorHeaderData.
     */
    private static final String ADOBE_VISITOR_ID_TEMPLATE = "{'omnitureVisitorId':'%1$s','omnitureReferralId': '%2$s'}";
    /**
     * Static, so a value set here applies to every Builder that prefixes a name after the call.
     */
    private static String appAbbreviation = "";

    public static void setAppAbbreviation(String abbreviation) {
        appAbbreviation = abbreviation;
    }

    /**
     * One Builder gathers data for one track call. The managers remove keys from its maps, so
     * reusing it after track finds the page name, event name and Localytics customer keys already
     * gone.
     */
    public static class Builder {

        private AnalyticsOmnitureManager omnitureManager;
        private AnalyticsLocalyticsManager localyticsManager;
        private AnalyticsKruxManager kruxManager;
        private Map<String, Object> omnitureData;
        private Map<String, String> localyticsAttributes;
        private Map<String, Object> kruxMap;
        private String action;
        private String[] providers;
        /**
         * Set only by setCustomProfileBirthDates and sent to Localytics only for
         * CUSTOM_PROFILE_ATTRIBUTES.
         */
        private Date[] localyticsAttributesWithBirthDates;
        private String dateAccountCreated;

        /**
         * Each Builder gets its own managers and empty maps, so builders share no attribute state
         * apart from the static appAbbreviation.
         */
        public Builder() {
            omnitureManager = new AnalyticsOmnitureManager();
            localyticsManager = new AnalyticsLocalyticsManager();
            kruxManager = new AnalyticsKruxManager();
            omnitureData = new HashMap<>();
            localyticsAttributes = new HashMap<>();
            kruxMap = new HashMap<>();
        }

        /**
         * track iterates this array directly, so it must be set before track. Names other than the
         * three providers are passed over by track's if-chain.
         */
        public Builder setProvider(@AnalyticsProvider String... provider) {
            providers = provider;
            return this;
        }

        /**
         * setEvent and setMemberId read action at the moment they are called, so set it before
         * them.
         */
        public Builder setAction(@AnalyticsEvent String action) {
            this.action = action;
            return this;
        }

        /**
         * verifyAbbr prefixes only the Omniture copy: with abbreviation "ab" and page "Home",
         * Omniture gets "abHome" while Localytics and Krux get "Home".
         */
        public Builder setPageName(String pageName, boolean verifyAbbr) {
            if(viableString(pageName)) {
                localyticsAttributes.put(KEY_PAGE_NAME, pageName);
                omnitureData.put(KEY_PAGE_NAME,verifyAbbr? AnalyticsHelper.appAbbreviation +pageName:pageName);
                kruxMap.put(KEY_PAGE_NAME, pageName);
            }
            return this;
        }

        /**
         * This setter, setAppVersion and setContentVersion store the value without the viability
         * check, so a null or empty value is stored as it is.
         */
        public Builder setAppName(String appName) {
            omnitureData.put("appName", appName);
            return this;
        }

        public Builder setAppVersion(String version) {
            omnitureData.put("appVersion", version);
            return this;
        }

        public Builder setAppArea(String area) {
            if (viableString(area))
                localyticsAttributes.put("App area", area);
            return this;
        }

        public Builder setContentVersion(String contentVersion) {
            omnitureData.put("appContentVersion", contentVersion);
            return this;
        }

        /**
         * Stores a Boolean computed now, not when track runs.
         */
        public Builder setNetworkAvailable(Context context) {
            omnitureData.put("isNetworkAvail", isNetworkAvailable(context));
            return this;
        }

        /**
         * Unprefixed variant: all three maps get the same name.
         */
        public Builder setPageName(String pageName) {
            if(viableString(pageName)) {
                omnitureData.put(KEY_PAGE_NAME, pageName);
                localyticsAttributes.put(KEY_PAGE_NAME, pageName);
                kruxMap.put(KEY_PAGE_NAME, pageName);
            }
            return this;
        }

        public Builder setEvent(String event) {
            return setEvent(event, false);
        }

        /**
         * Omniture gets the name, with the prefix when verifyAbbr is set. Localytics gets the bare
         * name only when action is CUSTOM_EVENT.
         */
        public Builder setEvent(String event, boolean verifyAbbr) {
            if(viableString(event)) {
                String omnitureEvent = event;
                if (verifyAbbr) {
                    omnitureEvent = AnalyticsHelper.appAbbreviation + event;
                }
                omnitureData.put(KEY_EVENT_NAME, omnitureEvent);
                // action must already be set here; calling this before setAction with a non-empty
                // event throws NullPointerException.
                if (action.equals(AnalyticsEvent.CUSTOM_EVENT))
                    localyticsAttributes.put(KEY_EVENT_NAME, event);
            }
            return this;
        }

        /**
         * Has no viability check and overwrites any name from setEvent, even with null. track
         * calls it for PHOTO_UPLOAD.
         */
        public Builder setCustomOmnitureEventName(String event, boolean verifyAbbr) {
            String omnitureEvent = event;
            if (verifyAbbr) {
                omnitureEvent = AnalyticsHelper.appAbbreviation + event;
            }
            this.omnitureData.put(KEY_EVENT_NAME, omnitureEvent);
            return this;
        }

        /**
         * Overwrites the Localytics event name; track calls it for REFERRED_OPEN_EVENT and
         * PHOTO_UPLOAD before tagging.
         */
        public Builder setCustomLocalyticsEventName(String event) {
            this.localyticsAttributes.put(KEY_EVENT_NAME, event);
            return this;
        }

        public Builder setMemberId(String memberId) {
            if(viableString(memberId)) {
                omnitureData.put(KEY_MEMBER_ID, memberId);
                // Localytics gets the id only for login and signup, where getCustomerObject
                // removes it to build the Customer. The check reads action now, so setAction must
                // come first.
                if (AnalyticsEvent.LOGIN_EVENT.equals(action) || AnalyticsEvent.SIGNUP_EVENT.equals(action))
                    localyticsAttributes.put(KEY_MEMBER_ID, memberId);
            }
            return this;
        }

        public Builder setMemberState(String memberState) {
            if(viableString(memberState))
                omnitureData.put("bcUserState", memberState);
            return this;
        }

        public Builder setBabyDate(String birthdate) {
            if(viableString(birthdate))
                omnitureData.put("babyDate", birthdate);
            return this;
        }

        public Builder setBabyStage(String babyBand) {
            if(viableString(babyBand))
                omnitureData.put("babyStage", babyBand);
            return this;
        }

        public Builder setError(String error) {
            if(viableString(error))
                omnitureData.put("errorType", error);
            return this;
        }

        public Builder setAppCategory(String category) {
            if(viableString(category))
                omnitureData.put(KEY_APP_CATEGORY, category);
            return this;
        }

        public Builder setScreenStage(String screenStage) {
            if(viableString(screenStage))
                omnitureData.put("screenStage", screenStage);
            return this;
        }

        public Builder setSearchTerm(String searchTerm) {
            if(viableString(searchTerm)) {
                omnitureData.put("searchTerm", searchTerm);
                localyticsAttributes.put("Search term", searchTerm);
            }
            return this;
        }

        public Builder setSearchType(String searchType) {
            if(viableString(searchType))
                omnitureData.put("searchType", searchType);
            return this;
        }

        public Builder setInteractionName(String interactionName) {
            if(viableString(interactionName))
                omnitureData.put("interactionName", interactionName);
            return this;
        }

        public Builder setAnalyticManager(AnalyticsOmnitureManager omnitureManager) {
            this.omnitureManager = omnitureManager;
            return this;
        }

        /**
         * Krux page and user attributes arrive only through this map, as values under
         * KruxKeys.KEY_PAGE_ATTRIBUTES and KEY_USER_ATTRIBUTES that AnalyticsKruxManager casts to
         * Bundle.
         */
        public Builder setCustomKruxAttributes(Map<String, Object> map) {
            if(map != null)
                kruxMap.putAll(map);
            return this;
        }

        public Builder setCustomLocalyticsAttributes(Map<String, String> map) {
            if(map != null)
                localyticsAttributes.putAll(map);
            return this;
        }

        /**
         * A null or empty array leaves any earlier value in place.
         */
        public Builder setCustomProfileBirthDates(Date[] birthdates) {
            if(birthdates != null && birthdates.length > 0)
                localyticsAttributesWithBirthDates = birthdates;
            return this;
        }

        public Builder setCustomProfileAccountCreated(String dateCreated) {
            if(viableString(dateCreated))
                dateAccountCreated = dateCreated;
            return this;
        }

        /**
         * Has no viability check, so any call, even with null, makes sendCustomProfileAttributes
         * send this key.
         */
        public Builder setCustomProfileMemberDigit(String lastDigitOfId) {
            localyticsAttributes.put("Last digit member id", lastDigitOfId);
            return this;
        }

        /**
         * Merged into the same map with the last write winning, but getDefaultOmnitureData later
         * overwrites platform and appLocale regardless.
         */
        public Builder setCustomOmnitureAttributes(Map<String, Object> map) {
            if(map != null)
                omnitureData.putAll(map);
            return this;
        }

        public Builder setLocale(String locale) {
            if(viableString(locale)) {
                // getCustomerObject calls equals on the value it removes from this key, so login
                // and signup expect it set. The Omniture copy is replaced by the default Locale in
                // getDefaultOmnitureData.
                omnitureData.put(KEY_LOCALE,locale);
                localyticsAttributes.put(KEY_LOCALE,locale);
            }

            return this;
        }

        public Builder setUserName(String userName) {
            if(viableString(userName))
                localyticsAttributes.put("loginName",userName);
            return this;
        }
        /**
         * Stores the argument after the VALUE_EVENT_71 prefix, under the KEY_EVENTS_71 key of the
         * Omniture map.
         */
        public Builder setEvent71(String email){
            if(viableString(email))
                omnitureData.put(KEY_EVENTS_71, VALUE_EVENT_71+email);
            return this;
        }
        public Builder setLogoutType(String type){
            if(viableString(type))
                localyticsAttributes.put("logoutType",type);
            return this;
        }
        public Builder setReferringSource(String referringSource){
            if(viableString(referringSource))
                localyticsAttributes.put("Referring source",referringSource);
            return this;
        }
        public Builder setReferrer(String referrer){
            if(viableString(referrer)) {
                if (referrer.contains("android-app://"))
                    referrer= referrer.replace("android-app://","");
                localyticsAttributes.put("Referrer", referrer);
            }
            else
                localyticsAttributes.put("Referrer","N/A");
            return this;
        }
        public Builder setDeeplinkDestination(String deeplinkDest){
            if(viableString(deeplinkDest))
                localyticsAttributes.put("Deeplink destination",deeplinkDest);
            return this;
        }
        /**
         * Always writes both maps: the OmnitureKeys photo values for Omniture, and "Captured" or
         * "Uploaded" for Localytics.
         */
        public Builder setPhotoUploadFromCamera(boolean fromCamera){
            if(fromCamera){
                omnitureData.put("uploadOrTake",VALUE_PHOTO_TAKEN);
                localyticsAttributes.put("Add method", "Captured");
            }
            else{
                omnitureData.put("uploadOrTake",VALUE_PHOTO_UPLOADED);
                localyticsAttributes.put("Add method", "Uploaded");
            }

            return this;
        }
        public Builder setPhotoType(String photoType){
            if(viableString(photoType)) {
                omnitureData.put("photoType",photoType);
                localyticsAttributes.put("Type", photoType);
            }
            return this;
        }

        /**
         * Sets Localytics custom dimension 1 at once rather than at track.
         */
        public Builder updateUserStage(String stage) {
            localyticsManager.updateUserStage(stage);
            return this;
        }

        /**
         * Sets Localytics custom dimension 2 at once rather than at track.
         */
        public Builder setFirstUserStage(String stage) {
            localyticsManager.setFirstSignUpStage(stage);
            return this;
        }

        /**
         * Not chainable; it returns void and hands the map to a Localytics session listener.
         */
        public void setCustomDimensions(final HashMap<Integer, String> customDimensions) {
            localyticsManager.setCustomDimensions(customDimensions);
        }

        /**
         * Dispatches action once per listed provider, and an empty action sends nothing. An action
         * a provider's switch does not name goes to its default: a generic event for Omniture and
         * Localytics, nothing for Krux.
         */
        public void track() {
            //iterate through each provider
            for(String provider : providers) {
                if(OMNITURE.equals(provider)) {
                    if(viableString(action)) {
                        //list of the omniture event actions
                        switch (action) {
                            case PAGE_VIEW_EVENT:
                                omnitureManager.trackPageView(getDefaultOmnitureData());
                                break;
                            case PHOTO_UPLOAD:
                                // There is no break here: the event name becomes the prefixed
                                // photoUpload key and control falls into default, which sends it
                                // as an action.
                                setCustomOmnitureEventName(KEY_PHOTO_UPLOAD, true);
                            default:
                                omnitureManager.trackEvent(getDefaultOmnitureData());
                                break;
                        }
                    }
                } else if(LOCALYTICS.equals(provider)) {
                    if(viableString(action)) {
                        //list of the localytics event actions
                        switch (action) {
                            case PAGE_VIEW_EVENT:
                                localyticsManager.trackPageView(localyticsAttributes);
                                break;
                            case SIGNUP_EVENT:
                                localyticsManager.trackSignUpEvent(localyticsAttributes);
                                break;
                            case LOGIN_EVENT:
                                localyticsManager.trackLoginEvent(localyticsAttributes);
                                break;
                            case LOGOUT_EVENT:
                                localyticsManager.trackLogout(localyticsAttributes);
                                break;
                            case REFERRED_OPEN_EVENT:
                                // The action name itself becomes the Localytics event name.
                                setCustomLocalyticsEventName(REFERRED_OPEN_EVENT);
                                localyticsManager.trackCustomEvent(localyticsAttributes);
                                break;
                            case CUSTOM_PROFILE_ATTRIBUTES:
                                // Sends profile attributes instead of an event.
                                sendCustomProfileAttributes();
                                break;
                            case PHOTO_UPLOAD:
                                // Falls through to default with the event name set to "Photo
                                // added".
                                setCustomLocalyticsEventName("Photo added");
                            default:
                                localyticsManager.trackCustomEvent(localyticsAttributes);
                                break;
                        }
                    }
                } else if(KRUX.equals(provider)) {
                    if(viableString(action)) {
                        //list of the krux event actions
                        switch (action) {
                            // Krux records only page views, and every other action is ignored.
                            case PAGE_VIEW_EVENT:
                                kruxManager.trackPageView(kruxMap);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        /**
         * Each attribute is sent only if its setter stored a value.
         */
        private void sendCustomProfileAttributes() {

            if(localyticsAttributesWithBirthDates != null && localyticsAttributesWithBirthDates.length > 0)
                localyticsManager.trackProfileAttributes("Children’s birthdates", localyticsAttributesWithBirthDates);

            if(dateAccountCreated != null)
                localyticsManager.trackProfileAttributes("Account created", dateAccountCreated);

            if(localyticsAttributes.containsKey("Last digit member id"))
                localyticsManager.trackProfileAttributesLastDigit("Last digit member id", localyticsAttributes.get("Last digit member id"));
        }

        /**
         * Returns the builder's own map, not a copy, so the keys AnalyticsOmnitureManager removes
         * are gone from this builder too.
         */
        private Map<String, Object> getDefaultOmnitureData() {
            //Configure the default omniture data
            omnitureData.put("platform", "Android");
            // Stores a Locale object under appLocale, replacing any string set by setLocale.
            omnitureData.put("appLocale", Locale.getDefault());
            if (omnitureData.containsKey(KEY_PAGE_NAME)) {
                // For custom events only, the page name is also copied to eventPageName so it is
                // sent with the action. action is non-empty here because track checked it.
                if (action.equals(AnalyticsEvent.CUSTOM_EVENT))
                    omnitureData.put(KEY_EVENT_PAGE_NAME, omnitureData.get(KEY_PAGE_NAME));
            }
            return omnitureData;
        }

        /**
         * Static helper: false when there is no active network, true while one is connected or
         * connecting.
         */
        public static boolean isNetworkAvailable(final Context context) {

            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // check if availability of internet depending on information send by OS for net work interfaces.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }

        /**
         * Whitespace still counts as viable, so " " passes.
         */
        private boolean viableString(String text) {
           return text != null && !text.equals("");
        }
    }

    /**
     * Prefers the Adobe user identifier and falls back to the SDK tracking identifier when it is
     * null or empty. The result may still be null or empty.
     */
    private static String retrieveVisitorId() {
        String visitorId = Config.getUserIdentifier();

        if (visitorId == null || visitorId.length() <= 0) {
            visitorId = Analytics.getTrackingIdentifier();
        }
        return visitorId;
    }

    /**
     * Returns an empty map unless both ids are non-empty. With visitor id "v1" and kruxId "k1",
     * the single entry under ADOBE_VISITOR_ID_KEY is
     * {'omnitureVisitorId':'v1','omnitureReferralId': 'k1'}.
     */
    public static Map<String, String> getAdobeVisitorHeaderData(String kruxId) {
        Map<String, String> data = new HashMap<>(1);
        String visitorId = AnalyticsHelper.retrieveVisitorId();

        if (!TextUtils.isEmpty(kruxId) && !TextUtils.isEmpty(visitorId)) {
            data.put(ADOBE_VISITOR_ID_KEY, String.format(ADOBE_VISITOR_ID_TEMPLATE, visitorId, kruxId));
        }
        return data;
    }
}
