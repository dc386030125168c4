/*
 * Shared string keys and values for notification tracking. The first two name the type and
 * interaction entries of a parameter map, Cancel and Click are interaction values, and Lullaby is
 * a type value.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.notification;

public class NotificationConstants {

    public static final String LOCAL_NOTIFICATION_TYPE = "messageName";
    public static final String LOCAL_NOTIFICATION_INTERACTION_TYPE = "interactionType";

    public static final String LOCAL_NOTIFICATION_INTERACTION_DELETE = "Cancel";
    public static final String LOCAL_NOTIFICATION_INTERACTION_CLICK = "Click";

    public static final String EXTRA_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION";

    public static final String TYPE_LULLABY = "Lullaby";
}
