// Stand-in for the Localytics SDK, which no registry here serves: no upload and no server. Events
// and screens are logged locally; custom dimensions, profile attributes, the customer and the push
// token are kept in memory; the inbox holds only the campaigns this process has (none arrive
// without a server), and inbox refreshes call back on the main thread with that list.
package com.localytics.androidx;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Localytics {
    private static final String TAG = "Localytics";

    public enum ProfileScope {
        APPLICATION,
        ORGANIZATION
    }

    private static final Map<Integer, String> customDimensions = new ConcurrentHashMap<>();
    private static final Map<String, Object> profileAttributes = new ConcurrentHashMap<>();
    private static final List<InboxCampaign> inboxCampaigns = new CopyOnWriteArrayList<>();
    private static volatile Customer customer;
    private static volatile String customerFirstName;
    private static volatile String pushRegistrationId;
    private static volatile boolean dataUploadingPaused;
    /**
     * Only stored in this stub and never called, whereas the Localytics SDK reports tagged events
     * and session changes to this listener.
     */
    private static volatile AnalyticsListener analyticsListener;

    private Localytics() {
    }

    public static void tagEvent(String eventName) {
        tagEvent(eventName, null);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        Log.d(TAG, "event " + eventName + (attributes == null ? "" : " " + attributes));
    }

    public static void tagScreen(String screen) {
        Log.d(TAG, "screen " + screen);
    }

    public static void triggerInAppMessage(String triggerName, Map<String, String> attributes) {
        Log.d(TAG, "in-app trigger " + triggerName);
    }

    public static void tagCustomerLoggedIn(Customer customer, String methodName, Map<String, String> attributes) {
        Localytics.customer = customer;
        tagEvent("Localytics Customer Logged In", attributes);
    }

    public static void tagCustomerRegistered(Customer customer, String methodName, Map<String, String> attributes) {
        Localytics.customer = customer;
        tagEvent("Localytics Customer Registered", attributes);
    }

    public static void tagCustomerLoggedOut(Map<String, String> attributes) {
        customer = null;
        tagEvent("Localytics Customer Logged Out", attributes);
    }

    public static void setCustomerFirstName(String firstName) {
        customerFirstName = firstName;
    }

    public static void setCustomDimension(int dimension, String value) {
        if (value == null) {
            customDimensions.remove(dimension);
        } else {
            customDimensions.put(dimension, value);
        }
    }

    public static String getCustomDimension(int dimension) {
        return customDimensions.get(dimension);
    }

    public static void setProfileAttribute(String attribute, String value) {
        setProfileAttribute(attribute, value, ProfileScope.APPLICATION);
    }

    public static void setProfileAttribute(String attribute, String value, ProfileScope scope) {
        putProfileAttribute(attribute, value, scope);
    }

    public static void setProfileAttribute(String attribute, long value, ProfileScope scope) {
        putProfileAttribute(attribute, value, scope);
    }

    public static void setProfileAttribute(String attribute, Date value, ProfileScope scope) {
        putProfileAttribute(attribute, value, scope);
    }

    public static void setProfileAttribute(String attribute, String[] values, ProfileScope scope) {
        putProfileAttribute(attribute, values == null ? null : Arrays.asList(values), scope);
    }

    public static void setProfileAttribute(String attribute, Date[] values, ProfileScope scope) {
        putProfileAttribute(attribute, values == null ? null : Arrays.asList(values), scope);
    }

    private static void putProfileAttribute(String attribute, Object value, ProfileScope scope) {
        String key = scope + ":" + attribute;
        if (value == null) {
            profileAttributes.remove(key);
        } else {
            profileAttributes.put(key, value);
        }
    }

    public static void setAnalyticsListener(AnalyticsListener listener) {
        analyticsListener = listener;
    }

    public static void pauseDataUploading(boolean pause) {
        dataUploadingPaused = pause;
    }

    /**
     * Only logs here and requests no token, so getPushRegistrationId stays null until
     * setPushRegistrationId stores one, whereas the Localytics SDK obtains a push token itself.
     */
    public static void registerPush() {
        Log.d(TAG, "push registration requested");
    }

    public static void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static String getPushRegistrationId() {
        return pushRegistrationId;
    }

    /** Returns whether the message was a Localytics push; with no campaigns here, none is. */
    public static boolean handleFirebaseMessage(Map<String, String> data) {
        return false;
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            activity.setIntent(intent);
        }
    }

    public static List<InboxCampaign> getDisplayableInboxCampaigns() {
        List<InboxCampaign> displayable = new ArrayList<>();
        for (InboxCampaign campaign : inboxCampaigns) {
            if (!campaign.isDeleted()) {
                displayable.add(campaign);
            }
        }
        return displayable;
    }

    public static void refreshInboxCampaigns(InboxRefreshListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> listener.localyticsRefreshedInboxCampaigns(getDisplayableInboxCampaigns()));
    }

    public static void inboxListItemTapped(InboxCampaign campaign) {
        if (campaign != null) {
            campaign.setRead(true);
            tagEvent("Localytics Inbox Message Viewed", null);
        }
    }

    static void deleteInboxCampaign(InboxCampaign campaign) {
        inboxCampaigns.removeIf(c -> c.getCampaignId() == campaign.getCampaignId());
    }
}
