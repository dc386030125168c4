/*
 * Plain data holder naming a notification by user, country code, action and content id.
 */
package com.fenvetix.pregbaby.api.model;

public class NotificationRead {
    public long userId;
    public String countryCode;
    public String action;
    public long contentId;
}
