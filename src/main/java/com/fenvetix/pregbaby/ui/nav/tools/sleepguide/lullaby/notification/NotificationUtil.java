/*
 * Turns a notification type and an interaction label into a parameter map keyed by the constants
 * class. The delete and entry helpers differ only in the label they pass to the shared builder,
 * Cancel or Click. The setup helper records the type alone.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.notification;

import android.content.Intent;

import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.HashMap;
import java.util.Map;

public class NotificationUtil {

    /**
     * A null type leaves the map empty. Otherwise the interaction entry joins both parts, so type
     * Lullaby with a delete gives "Lullaby | Cancel".
     */
    private static void buildNotificationEvent(String type, String interactionType) {
        Map<String, String> par = new HashMap<>();

        if (type != null) {
            par.put(NotificationConstants.LOCAL_NOTIFICATION_TYPE, type);
            par.put(NotificationConstants.LOCAL_NOTIFICATION_INTERACTION_TYPE, type + " | " + interactionType);
        }
    }

    public static void trackDeleteNotification(PregBabyApplication application, Intent intent) {
        // intentionally does nothing
    }

    public static void trackDeleteNotification(String type) {
        buildNotificationEvent(type, NotificationConstants.LOCAL_NOTIFICATION_INTERACTION_DELETE);
    }

    public static void trackNotificationEntry(String type) {
        buildNotificationEvent(type, NotificationConstants.LOCAL_NOTIFICATION_INTERACTION_CLICK);
    }

    /**
     * Unlike the builder, this puts the type even when it is null, since HashMap accepts null
     * values.
     */
    public static void trackNotificationSetup(String type) {
        Map<String, String> par = new HashMap<>();
        par.put(NotificationConstants.LOCAL_NOTIFICATION_TYPE, type);
    }
}
