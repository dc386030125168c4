/*
 * Pairs the unread count with the list of notifications returned together.
 */
package com.fenvetix.pregbaby.api.model;

import java.util.List;

public class NotificationResponse {
    public int unreadCount;
    public List<Notification> notifications;
}
