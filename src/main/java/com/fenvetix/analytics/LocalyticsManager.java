/*
 * Sends the app's analytics to the Localytics SDK through static calls and keeps no state between
 * them. Most methods build a new HashMap from their arguments under fixed attribute keys and pass
 * it to Localytics.tagEvent with one of the event-name constants below. The login and registration
 * methods instead build a Customer through Utils.getCustomerObject and then set locale and member
 * id profile attributes. Other methods set custom dimensions, profile attributes or a screen name
 * directly.
 */
package com.fenvetix.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.localytics.androidx.Localytics;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LocalyticsManager {

    /**
     * The string values, not the constant names, are the event names sent to Localytics, so
     * changing a value changes the name the event is recorded under, even though every caller
     * still compiles.
     */
    public static final String REGISTRATION_STARTED_EVENT = "Registration started";
    public static final String EVENT_ADD_CHILD = "Add a child";
    public static final String EVENT_REMOVE_CHILD = "Remove a child";
    public static final String EVENT_SCREEN_VIEWED = "Screen viewed";
    public static final String EVENT_CONTENT_VIEWED = "Content viewed";
    public static final String EVENT_REGISTRATION_SCREEN_VIEWED = "Registration screen viewed";
    public static final String EVENT_VIDEO_WATCHED = "Video watched";
    public static final String EVENT_FETAL_DEV_IMAGE = "Fetal Dev Image";
    public static final String EVENT_PHOTO_UPLOAD = "Photo added";
    public static final String EVENT_SLIDESHOW_CREATED = "Slideshow created";
    public static final String EVENT_BIRTH_PREFERENCES_FINISHED = "Birth preferences finished";
    public static final String EVENT_PROFILE_EDITED = "Profile edited";
    public static final String EVENT_LOCALYTICS_SHARE = "Share";
    public static final String EVENT_BOOKMARK_INTERACTION = "Bookmark interaction";
    public static final String EVENT_PRECON_TRANSITION = "Precon to Preg";
    public static final String EVENT_IN_APP_MESSAGE = "In app message";
    public static final String EVENT_NOTIFICATION = "Notification interaction";
    public static final String EVENT_HOME_SCREEN_VIEWED = "Home screen viewed";
    public static final String EVENT_BUMPIE_INTERACTION = "Bumpie interaction";
    public static final String EVENT_ADDRESS_INTERACTION = "Address interaction";
    public static final String EVENT_APP_ERROR = "App error";
    public static final String EVENT_TOOL_ACTION = "Tool action";
    public static final String EVENT_HOME_SCREEN_TAP = "Home screen tap";
    public static final String EVENT_WIDGET_ACTION = "Widget event";
    public static final String EVENT_TOOL_TAP = "tool tap";

    /**
     * These three names are used by trackReferrerOpen, trackTakeATour and both
     * trackProductCarouselInteractionEvent overloads.
     */
    public static final String EVENT_REFERRED_OPEN = "Referred open";
    public static final String EVENT_TAKE_TOUR = "Take tour";
    public static final String PRODUCT_CAROUSEL_INTERACTION = "Product carousel interaction";

    /**
     * Shares the single "Interaction" key with bumpieInteraction; only the event name tells the
     * two apart.
     */
    public static void addressInteraction(String interaction) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Interaction", interaction);
        Localytics.tagEvent(EVENT_ADDRESS_INTERACTION, attrs);
    }

    public static void bumpieInteraction(String interaction) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Interaction", interaction);
        Localytics.tagEvent(EVENT_BUMPIE_INTERACTION, attrs);
    }

    /**
     * Reads keys 0 through 8 from the map and copies each value to the Localytics custom dimension
     * with the same index. A null map throws a NullPointerException on the first get, and a key
     * outside 0 to 8 is ignored.
     */
    public static void setCustomDimensions(Map<Integer, String> customDimensions) {

        // The int literal autoboxes to an Integer key, so it matches entries stored under Integer
        // 0. A missing key returns null, and that null is passed on as is.
        Localytics.setCustomDimension(0, customDimensions.get(0));
        Localytics.setCustomDimension(1, customDimensions.get(1));
        // Only index 2 is skipped when absent, so dimension 2 keeps whatever value it was last
        // given. Every other index is always passed the map's value, null included.
        if (customDimensions.get(2) != null) {
            Localytics.setCustomDimension(2, customDimensions.get(2));
        }
        Localytics.setCustomDimension(3, customDimensions.get(3));
        Localytics.setCustomDimension(4, customDimensions.get(4));
        Localytics.setCustomDimension(5, customDimensions.get(5));
        Localytics.setCustomDimension(6, customDimensions.get(6));
        Localytics.setCustomDimension(7, customDimensions.get(7));
        Localytics.setCustomDimension(8, customDimensions.get(8));
    }

    /**
     * Add a child
     */
    public static void trackAddChildEvent(String stage, String addedFrom) {
        // The stage and the screen or flow the child was added from are both sent under the "Add a
        // child" event.
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Added from", addedFrom);
        attrs.put("Stage", stage);
        Localytics.tagEvent(EVENT_ADD_CHILD, attrs);
    }

    /**
     * App Error
     *
     * @param errorMessage  error description
     * @param unixTimestamp reported as "metrics" unless -1
     */
    public static void trackAppError(String errorMessage, long unixTimestamp) {

        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("Description", errorMessage);
        // The value -1 marks "no timestamp". For example, trackAppError("timeout", -1) sends only
        // "Description", while trackAppError("timeout", 12345) also sends "metrics" with the value
        // "12345".
        if (unixTimestamp != -1L) {
            attrs.put("metrics", Long.toString(unixTimestamp));
        }
        Localytics.tagEvent(EVENT_APP_ERROR, attrs);
    }

    public static void trackBirthPreferencesFinished() {
        // Passes null instead of an empty map, so the event is tagged without any attributes.
        Localytics.tagEvent(EVENT_BIRTH_PREFERENCES_FINISHED, null);
    }

    public static void trackBookmarkAction(String cardTitle, String cardType) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Action", cardTitle);
        attrs.put("Card type", cardType);
        Localytics.tagEvent(EVENT_BOOKMARK_INTERACTION, attrs);
    }

    public static void trackCommunityInteraction(@NonNull String key, @NonNull String type) {
        // Wraps the pair in a one-entry immutable map and delegates to the Map overload, which
        // tags "Community Interaction" through trackEvent. For example, ("Tap", "Post") sends
        // {"Tap": "Post"}.
        trackCommunityInteraction(Collections.singletonMap(key, type));
    }

    public static void trackContentViewed(Map<String, String> attributes) {
        // The caller's map is sent unchanged, so the caller chooses the attribute keys for this
        // event.
        Localytics.tagEvent(EVENT_CONTENT_VIEWED, attributes);
    }

    public static void trackEvent(@NonNull String eventName, @NonNull Map<String, String> attributes) {
        // Sends any event name with a caller-built map, for events that have no dedicated method
        // or constant here.
        Localytics.tagEvent(eventName, attributes);
    }

    public static void trackFetalDevImageActions(String cardType, String cardId, String artifactId, String cardTitle, String video) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Action", cardType);
        attrs.put("Card id", cardId);
        attrs.put("Artifact id", artifactId);
        attrs.put("Title", cardTitle);
        attrs.put("Source", video);
        Localytics.tagEvent(EVENT_FETAL_DEV_IMAGE, attrs);
    }



    /**
     * Tags a tap on a home screen tile.
     *
     * @param moduleClass   the home screen tile
     * @param tapArea       the specific location tapped on the tile
     * @param contentStage  the stage of the tile's content
     * @param userStage     the stage of the user
     * @param cardTitle     the tile card title
     * @param cardId        the tile card id
     * @param artifactId    the tile artifact id
     * @param shareUrl      the URL that was shared, if any
     */
    public static void trackHomeScreenTapEvent(String moduleClass,
                                               String tapArea,
                                               String contentStage,
                                               String userStage,
                                               String cardTitle,
                                               String cardId,
                                               String artifactId,
                                               String shareUrl) {

        // All eight keys are always put, and HashMap accepts null values, so a missing argument is
        // stored as a null value instead of leaving out its key.
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Module", moduleClass);
        attrs.put("Tap area", tapArea);
        attrs.put("User stage", userStage);
        attrs.put("Content stage", contentStage);
        attrs.put("Card title", cardTitle);
        attrs.put("Card id", cardId);
        attrs.put("Artifact id", artifactId);
        attrs.put("Share url", shareUrl);
        Localytics.tagEvent(EVENT_HOME_SCREEN_TAP, attrs);

    }

    public static void trackHomeScreenViewedEvent(String location, String stage, String status, String phase) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Title", location);
        attrs.put("Content stage", stage);
        attrs.put("User stage", status);
        attrs.put("Phase", phase);
        Localytics.tagEvent(EVENT_HOME_SCREEN_VIEWED, attrs);
    }

    public static void trackInAppMessage(String type, String description, String response) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("Type", type);
        attrs.put("Description", description);
        attrs.put("Response", response);
        Localytics.tagEvent(EVENT_IN_APP_MESSAGE, attrs);

    }

    public static void trackInterestBasedAds(String disallow) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("Action", disallow);
        // This event name is the same string as the profile attribute key set at the end of
        // trackProfileAttributes.
        Localytics.tagEvent("Allow Interest-Based Ads", attrs);
    }

    public static void trackLoginEvent(String bcMemberId, String loginName, String locale, String userState) {
        // This map is local, so Utils.getCustomerObject can remove "loginName" from it safely.
        // After that call the map holds only bcMemberId and locale.
        Map<String, String> map = new HashMap<>();
        map.put("bcMemberId", bcMemberId);
        map.put("loginName", loginName);
        map.put("locale", locale);
        Map<String, String> loginAttrs = new HashMap<>();
        loginAttrs.put("User stage", userState);
        // The customer id becomes locale, a comma, then member id. For example, "en_US" and "123"
        // give "en_US,123". A null loginName becomes "No value set" as the first name.
        Localytics.tagCustomerLoggedIn(Utils.getCustomerObject(map), null, loginAttrs);

        // After the login is tagged, locale is stored at application scope and the member id at
        // organization scope, so later sessions carry both values.
        Localytics.setProfileAttribute("locale", locale, Localytics.ProfileScope.APPLICATION);
        Localytics.setProfileAttribute("bcMemberId", bcMemberId, Localytics.ProfileScope.ORGANIZATION);
    }

    public static void trackLogout(String offline_mode) {
        Map<String, String> attrs = new HashMap<>();
        // The argument is sent under "Type" with the logout tag rather than as a separate event.
        attrs.put("Type", offline_mode);
        Localytics.tagCustomerLoggedOut(attrs);
    }

    /**
     * Notification event
     *
     * @param action push notif interaction
     */
    public static void trackNotificationInteraction(String action) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Action", action);
        Localytics.tagEvent(EVENT_NOTIFICATION, attrs);
    }

    public static void trackPhotoUpload(String stage,
                                        String type,
                                        String addMethod,
                                        String features) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Stage", stage);
        attrs.put("Type", type);
        attrs.put("Add method", addMethod);

        // TextUtils.isEmpty is true for both null and "", so in either case the "Edit features
        // used" key is left out instead of being sent blank.
        if (!TextUtils.isEmpty(features)) {
            attrs.put("Edit features used", features);
        }

        Localytics.tagEvent(EVENT_PHOTO_UPLOAD, attrs);
    }

    public static void trackPreconTransition(String bcMemberId, String stage) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("bcMemberId", bcMemberId);
        attrs.put("Stage", stage);
        Localytics.tagEvent(EVENT_PRECON_TRANSITION, attrs);
    }

    public static void trackProductCarouselInteractionEvent(String bcMemberId,
                                                            String artifactId,
                                                            String contentStage,
                                                            String productUrl,
                                                            String retailer,
                                                            String slideNumber,
                                                            String slideTitle,
                                                            String tapArea) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("bcMemberId", bcMemberId);
        attrs.put("Artifact id", artifactId);
        attrs.put("Content stage", contentStage);
        attrs.put("Product URL", productUrl);
        attrs.put("Retailer", retailer);
        attrs.put("Slide number", slideNumber);
        attrs.put("Slide title", slideTitle);
        attrs.put("Tap area", tapArea);
        Localytics.tagEvent(PRODUCT_CAROUSEL_INTERACTION, attrs);

    }

    /**
     * Each optional profile attribute is written only when its argument is non-null, so passing
     * null leaves the earlier stored value untouched. Only the interest-based-ads flag is written
     * on every call.
     */
    public static void trackProfileAttributes(
            String registeredDate,
            Date[] birthdates,
            String[] idsWithBirthdates,
            String cohorts,
            String digitID,
            boolean allowInterestBasedAds) {

        // The null test has to come first, because Utils.getDate passes the string to
        // SimpleDateFormat.parse, which does not accept null. getDate then turns the parsed time
        // into midnight of that day.
        if (registeredDate != null && Utils.getDate(registeredDate) != null) {
            Localytics.setProfileAttribute("Account created", Utils.getDate(registeredDate), Localytics.ProfileScope.ORGANIZATION);
        }
        if (birthdates != null) {
            Localytics.setProfileAttribute("Children's birthdates", birthdates, Localytics.ProfileScope.ORGANIZATION);
        }
        if (idsWithBirthdates != null) {
            Localytics.setProfileAttribute("Child ids with birthdates", idsWithBirthdates, Localytics.ProfileScope.ORGANIZATION);
        }
        if (cohorts != null) {
            Localytics.setProfileAttribute("Member cohorts", cohorts, Localytics.ProfileScope.ORGANIZATION);
        }
        if (digitID != null) {
            Localytics.setProfileAttribute("Last digit member id", digitID, Localytics.ProfileScope.ORGANIZATION);
        }
        // String.valueOf turns the boolean into "true" or "false", so the value is sent as text.
        Localytics.setProfileAttribute("Allow Interest-Based Ads", String.valueOf(allowInterestBasedAds), Localytics.ProfileScope.ORGANIZATION);
    }

    public static void trackProfileEdited(String ageTag,
                                          String cohortsTag,
                                          String childName,
                                          String editField,
                                          String photo) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("Name", ageTag);
        attrs.put("Gender", cohortsTag);
        attrs.put("Photo", childName);
        attrs.put("Birthdate", editField);
        attrs.put("Active child switch", photo);
        Localytics.tagEvent(EVENT_PROFILE_EDITED, attrs);
    }

    public static void trackReferrerOpen(String activity, String referrer, String destination, String destination_type) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Referrer", referrer);
        attrs.put("Referring source", activity);
        attrs.put("Deeplink destination", destination);
        attrs.put("Destination type", destination_type);


        Localytics.tagEvent(EVENT_REFERRED_OPEN, attrs);
    }

    /**
     * Registration event
     */
    public static void trackRegisteredEvent(String bcMemberId, String loginName, String locale, String userState) {
        // Builds the same customer map as trackLoginEvent, but reports a registration instead of a
        // login, and then sets the same two profile attributes.
        Map<String, String> map = new HashMap<>();
        map.put("bcMemberId", bcMemberId);
        map.put("loginName", loginName);
        map.put("locale", locale);
        Map<String, String> registrationAttrs = new HashMap<>();
        registrationAttrs.put("User stage", userState);
        Localytics.tagCustomerRegistered(Utils.getCustomerObject(map), null, registrationAttrs);

        Localytics.setProfileAttribute("locale", locale, Localytics.ProfileScope.APPLICATION);
        Localytics.setProfileAttribute("bcMemberId", bcMemberId, Localytics.ProfileScope.ORGANIZATION);
    }

    public static void trackRegistrationScreenViewed(String screenType) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Screen", screenType);
        Localytics.tagEvent(EVENT_REGISTRATION_SCREEN_VIEWED, attrs);
    }

    /**
     * Tags the start of a registration.
     *
     * @param createMethod the registration method
     */
    public static void trackRegistrationStartedEvent(String createMethod) {
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("Method", createMethod);
        Localytics.tagEvent(REGISTRATION_STARTED_EVENT, attrs);
    }

    public static void trackRemoveChildEvent(String stage, String type) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("Type", type);
        attrs.put("Stage", stage);
        Localytics.tagEvent(EVENT_REMOVE_CHILD, attrs);
    }

    public static void trackScreen(String name) {
        // Tags a screen view rather than an event. PageTracker.trackPageView calls this with the
        // name it resolves from @TrackPageView.
        Localytics.tagScreen(name);
    }

    public static void trackScreenViewedEvent(String appArea, String screenType, String location) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Screen", appArea);
        attrs.put("App area", location);
        attrs.put("Tool", screenType);
        Localytics.tagEvent(EVENT_SCREEN_VIEWED, attrs);
    }

    /**
     * @param shareMethod   how the content was shared
     * @param activity      UI being viewed on client
     * @param shareTitle    title of the shared content
     * @param uniqueShareID artifact id of the shared content
     */
    public static void trackSharedEvent(String shareMethod,
                                        String activity,
                                        String shareTitle,
                                        String uniqueShareID) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("Title", shareTitle);
        attrs.put("Artifact id", uniqueShareID);
        attrs.put("App area", activity);
        attrs.put("Share method", shareMethod);
        Localytics.tagEvent(EVENT_LOCALYTICS_SHARE, attrs);
    }

    public static void trackSlideshowCreated(String numOfWeeks, String type) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("Number of weeks included", numOfWeeks);
        attrs.put("videoType", type);
        Localytics.tagEvent(EVENT_SLIDESHOW_CREATED, attrs);
    }

    public static void trackStageContentViewed(int week,
                                               String stage,
                                               String cohorts,
                                               String subsection) {


        Map<String, String> attrs = new HashMap<>();
        // For example, week 12 and subsection "Baby" give "Stage detail - Baby - week 12". The
        // remaining attributes below are fixed for this hero card, and only stage and cohorts
        // vary.
        attrs.put("Title", "Stage detail - " + subsection + " - week " + week);
        attrs.put("Card type", "Hero");
        attrs.put("Content stage", stage);
        attrs.put("Content position", "Hero");
        attrs.put("App area", "Hero");
        attrs.put("Image included", "Yes");
        attrs.put("Video included in body", "No");
        attrs.put("Member cohorts", cohorts);


        // Shares the "Content viewed" event with trackContentViewed, so both kinds of views are
        // counted under one event name.
        Localytics.tagEvent(EVENT_CONTENT_VIEWED, attrs);
    }

    /**
     * Triggers the take tour in-app message and tags the take tour event.
     */
    public static void trackTakeATour(String currentLocale) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("App market", currentLocale);
        // The same map is used both to trigger the tour message and to tag the event, so both
        // carry the same "App market" value. The message is triggered before the event is tagged.
        Localytics.triggerInAppMessage(EVENT_TAKE_TOUR, attrs);
        Localytics.tagEvent(EVENT_TAKE_TOUR, attrs);
    }

    public static void trackToolAction(String action, String tool_type) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("Tool", tool_type);
        attrs.put("Action", action);
        Localytics.tagEvent(EVENT_TOOL_ACTION, attrs);
    }

    public static void trackToolTapEvent(String name, String tool, boolean enabled) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("tab", name);
        // toLowerCase uses the default locale, so "Kick Counter" becomes "kick counter". A null
        // tool throws a NullPointerException before anything is tagged.
        attrs.put("tool", tool.toLowerCase());
        // Boolean.toString sends the flag as the text "true" or "false".
        attrs.put("new flag enabled", Boolean.toString(enabled));
        Localytics.tagEvent(EVENT_TOOL_TAP, attrs);
    }

    public static void trackVideoWatched(Map<String, String> attributes) {
        // The caller's attributes pass through unchanged, as in trackContentViewed.
        Localytics.tagEvent(EVENT_VIDEO_WATCHED, attributes);
    }

    /**
     * Widget actions
     */
    public static void trackWidgetEvent(String event, String widgetSize) {
        Map<String, String> attrs = new HashMap<>();
        // Sends the widget size and the action together under the "Widget event" name.
        attrs.put("Size", widgetSize);
        attrs.put("Action", event);
        Localytics.tagEvent(EVENT_WIDGET_ACTION, attrs);
    }


    public static void trackCommunityInteraction(@NonNull Map<String, String> attributes) {
        // The event name is a literal rather than one of the class constants. The single-pair
        // overload above delegates here.
        trackEvent("Community Interaction", attributes);
    }


    /**
     * A five-argument overload of the product carousel method. It tags the same event but sends
     * only five keys, so "Product URL", "Retailer" and "Slide number" are left out.
     */
    public static void trackProductCarouselInteractionEvent(String bcMemberId,
                                                            String stage,
                                                            String week_filter,
                                                            String product,
                                                            String attribute) {

        Map<String, String> attrs = new HashMap<>();
        attrs.put("bcMemberId", bcMemberId);
        attrs.put("Artifact id", stage);
        attrs.put("Content stage", week_filter);
        attrs.put("Slide title", product);
        attrs.put("Tap area", attribute);
        Localytics.tagEvent(PRODUCT_CAROUSEL_INTERACTION, attrs);

    }

}
