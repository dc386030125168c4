/*
 * Sends analytics to Localytics through static helpers. Each tag method builds an event name and a
 * map of String attributes and passes them to tagEvent, which logs, drops empty values and calls
 * Localytics.tagEvent. Other helpers set custom dimensions, organization-scoped profile attributes
 * and screen tags, logging each call first. As an AppInitializer, the class pauses or resumes
 * uploading once at startup.
 */
package unnamed;

import android.app.Application;

import com.localytics.androidx.Customer;
import com.localytics.androidx.Localytics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.builders.MapBuilder;

public final class LocalyticsTracker implements AppInitializer {

    /**
     * Only initialize needs an instance; every other member is static.
     */
    public static final LocalyticsTracker INSTANCE = new LocalyticsTracker();

    public static void tagAddChild(String stage, String addedFrom) {
        tagEvent("Add a child", kotlin.collections.MapsKt.mapOf(new Pair("Added from", addedFrom), new Pair("Stage", stage)));
    }

    public static void tagCardInteraction(String cardType, String action) {
        tagEvent("Card Interaction", kotlin.collections.MapsKt.mapOf(new Pair("Card type", cardType), new Pair("Interaction type", action)));
    }

    public static void tagBookmarkInteraction(String action, String cardType) {
        tagEvent("Bookmark interaction", kotlin.collections.MapsKt.mapOf(new Pair("Action", action), new Pair("Card type", cardType)));
    }

    public static void tagHomeScreenTap(String module, String tapArea, String contentStage, String stage, String cardTitle, String cardTopicNames, String artifactId, String shareUrl) {
        // cardTopicNames is sent under "Card id", stage under "User stage" and contentStage under
        // "Content stage".
        tagEvent("Home screen tap", kotlin.collections.MapsKt.mapOf(new Pair("Module", module), new Pair("Tap area", tapArea), new Pair("User stage", stage), new Pair("Content stage", contentStage), new Pair("Card title", cardTitle), new Pair("Card id", cardTopicNames), new Pair("Artifact id", artifactId), new Pair("Share url", shareUrl)));
    }

    public static void tagShare(String shareMethod, String appArea, String articleTitle, String artifactId) {
        tagEvent("Share", kotlin.collections.MapsKt.mapOf(new Pair("Title", articleTitle), new Pair("Artifact id", artifactId), new Pair("App area", appArea), new Pair("Share method", shareMethod)));
    }

    public static void tagAddressInteraction(String interaction) {
        tagEvent("Address interaction", kotlin.collections.MapsKt.mapOf(new Pair("Interaction", interaction)));
    }

    public static void tagAppRaterMessage(String message, String channel) {
        // Type is the fixed "App rater"; message and channel fill Description and Response.
        tagEvent("In app message", kotlin.collections.MapsKt.mapOf(new Pair("Type", "App rater"), new Pair("Description", message), new Pair("Response", channel)));
    }

    public static void tagNotificationInteraction(String notificationAction) {
        tagEvent("Notification interaction", kotlin.collections.MapsKt.mapOf(new Pair("Action", notificationAction)));
    }

    public static void tagPushPreferenceChange(String pushType, boolean optedIn) {
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("Channel", pushType);
        String str = "Opted in";
        // The boolean becomes the Action value: true gives "Opted in" and false gives "Opted out".
        if (!optedIn) {
            str = "Opted out";
        }
        pairArr[1] = new Pair("Action", str);
        tagEvent("Push preference change", kotlin.collections.MapsKt.mapOf(pairArr));
    }

    public static void tagRegistrationScreenViewed(String channel) {
        tagEvent("Registration screen viewed", kotlin.collections.MapsKt.mapOf(new Pair("Screen", channel)));
    }

    public static void tagRegistrationStarted(String method) {
        tagEvent("Registration started", kotlin.collections.MapsKt.mapOf(new Pair("Method", method)));
    }

    public static void tagWelcomeScreenLinkClicked(String link) {
        tagEvent("Welcome screen link clicked", kotlin.collections.MapsKt.mapOf(new Pair("Link", link)));
    }

    public static void tagRegistryBuilderInteraction(String interactionType, String copiedList, String listArtifactId, String appArea) {
        tagEvent("Registry builder interaction", kotlin.collections.MapsKt.mapOf(new Pair("Interaction type", interactionType), new Pair("Copy", copiedList), new Pair("Link", listArtifactId), new Pair("App area", appArea)));
    }

    public static void tagRemoveChild(String stage, String remainingChildrenCount) {
        // remainingChildrenCount is sent under the "Type" key.
        tagEvent("Remove a child", kotlin.collections.MapsKt.mapOf(new Pair("Type", remainingChildrenCount), new Pair("Stage", stage)));
    }

    public static final void tagScreen(String screenName) {
        // The log message uses code 3, which marks a screen tag.
        Logger2.debug("LocalyticsManager", null, new LocalyticsLogMessage(3, screenName));
        Localytics.tagScreen(screenName);
    }

    public static void tagScreenViewed(String screen, String tool, String appArea) {
        MapBuilder mapBuilder = new MapBuilder<>();
        mapBuilder.put("Screen", screen);
        mapBuilder.put("App area", appArea);
        // Tool is added only when non-empty, and tool must be non-null because length() is called
        // on it. Screen and App area are always put, and tagEvent later drops either if it is
        // empty.
        if (tool.length() > 0) {
            mapBuilder.put("Tool", tool);
        }
        Unit unit = Unit.INSTANCE;
        tagEvent("Screen viewed", mapBuilder.build());
    }

    public static void tagGrowthTrackerAction(String action) {
        tagEvent("Tool action", kotlin.collections.MapsKt.mapOf(new Pair("Tool", "Growth tracker"), new Pair("Action", action)));
    }

    public static void tagToolTap(String tab, String tool, boolean newFlagEnabled) {
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("tab", tab);
        Locale locale = Locale.US;
        String toolName = AppUtils6.toLowerCaseWithLocale(locale, tool, locale);
        pairs[1] = new Pair<>("Tool", toolName);
        // The flag is sent as the string "true" or "false".
        String flag = String.valueOf(newFlagEnabled);
        pairs[2] = new Pair<>("new flag enabled", flag);
        tagEvent("tool tap", kotlin.collections.MapsKt.mapOf(pairs));
    }

    public static void tagWidgetEvent(String action, String size) {
        tagEvent("Widget event", kotlin.collections.MapsKt.mapOf(new Pair("Size", size), new Pair("Action", action)));
    }

    public static void setCustomDimensions(MapBuilder dimensions) {
        Logger2.debug("LocalyticsManager", null, new LocalyticsLogMessage(1, dimensions));
        // Each key must be a Number, whose int value is the dimension index, and each value a
        // String; any other type throws ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) dimensions.entrySet()) {
            Localytics.setCustomDimension(((Number) entry.getKey()).intValue(), (String) entry.getValue());
        }
    }

    // Attributes with empty values are dropped; no attributes at all are sent as null.
    public static void tagEvent(String eventName, Map attributes) {
        CaseFunction message = new CaseFunction(eventName, attributes, 2);
        LinkedHashMap filteredAttributes = null;
        Logger2.debug("LocalyticsManager", null, message);
        if (attributes != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
                // Every value is cast to String and measured, so a null value throws
                // NullPointerException and a non-String value throws ClassCastException; neither
                // is dropped.
                boolean hasValue = ((String) entry.getValue()).length() > 0;
                if (!hasValue) {
                    // The warning carries the whole attribute map and is logged once for each
                    // empty value.
                    Logger2.warn("LocalyticsManager", new LocalyticsLogMessage(0, attributes));
                }
                if (hasValue) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            if (!linkedHashMap.isEmpty()) {
                filteredAttributes = linkedHashMap;
            }
        }
        // Example: {"Screen"="Home", "Tool"=""} is sent as {"Screen"="Home"}, and {"Tool"=""} is
        // sent as null.
        Localytics.tagEvent(eventName, filteredAttributes);
    }

    public static void setProfileAttributes(Map partnerProgramUsesMap) {
        Logger2.debug("LocalyticsManager", null, new LocalyticsLogMessage(2, partnerProgramUsesMap));
        for (Map.Entry entry : (Set<Map.Entry>) partnerProgramUsesMap.entrySet()) {
            // Each value must be a non-null Boolean and is sent as "true" or "false".
            Localytics.setProfileAttribute((String) entry.getKey(),
                    String.valueOf(((Boolean) entry.getValue()).booleanValue()), Localytics.ProfileScope.ORGANIZATION);
        }
    }

    public static Customer createCustomer(String firstName, String lastName, String userIdentifier) {
        // The customer id joins userIdentifier and lastName with a comma, so "abc" and "xyz" give
        // "abc,xyz"; lastName is not set as a name field.
        Customer build = new Customer.Builder().setCustomerId(userIdentifier + "," + lastName).setFirstName(firstName).build();
        return build;
    }

    @Override
    public final void initialize(Application application) {
        // Uploading pauses when the Localytics switch is off and runs when it is on (as Snowplow's
        // initialize reads its own). The switch is checked only here, at initialize.
        Localytics.pauseDataUploading(!FeatureFlags.isEnabled(application, Feature.Localytics));
    }
}
