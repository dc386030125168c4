package com.fenvetix.pregbaby.persistence.provider.calendarnotification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.persistence.provider.base.BaseModel;

/**
 * A calendar notification.
 */
public interface CalendarNotificationModel extends BaseModel {

    /**
     * The ID of this notification.
     */
    @NonNull
    String getNotificationid();

    /**
     * The ID of this notification's corresponding stage mapping.
     */
    @Nullable
    String getStagemappingid();

    /**
     * The title of this notification.
     */
    @Nullable
    String getTitle();

    /**
     * The teaser text of this notification.
     */
    @Nullable
    String getTeaser();

    /**
     * The target URL for this notification.
     */
    @Nullable
    String getTargeturl();
}
