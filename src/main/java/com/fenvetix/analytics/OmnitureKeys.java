/*
 * Key and value strings for the Omniture context data that AnalyticsHelper.Builder writes. Most
 * setters there use equal string literals rather than these constants, so changing a constant here
 * does not change those keys. The @StringDef lists the keys and event names but leaves out
 * KEY_EVENTS_71, KEY_PHOTO_UPLOAD_METHOD and the value strings, so lint accepts only the listed
 * ones wherever the annotation is applied.
 */
package com.fenvetix.analytics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({OmnitureKeys.KEY_APP_NAME,
        OmnitureKeys.KEY_APP_VERSION,
        OmnitureKeys.KEY_PLATFORM,
        OmnitureKeys.KEY_CONTENT_VERSION,
        OmnitureKeys.KEY_APP_CATEGORY,
        OmnitureKeys.KEY_ERROR_TYPE,
        OmnitureKeys.KEY_RECOGNIZED,
        OmnitureKeys.KEY_ONLINE,
        OmnitureKeys.KEY_BIRTH_DATE,
        OmnitureKeys.KEY_CONTENT_VERSION,
        OmnitureKeys.KEY_PHOTO_TYPE,
        OmnitureKeys.KEY_SHARED_BY,
        OmnitureKeys.KEY_SCREEN_STAGE,
        OmnitureKeys.KEY_SEARCH_TERM,
        OmnitureKeys.KEY_SEARCH_TYPE,
        OmnitureKeys.KEY_USER_STAGE,
        OmnitureKeys.KEY_EVENT_PAGE_NAME,
        OmnitureKeys.KEY_INTERACTION_NAME,
        OmnitureKeys.EVENT_LOGIN,
        OmnitureKeys.EVENT_SIGN_UP,
        OmnitureKeys.EVENT_LOG_OUT,
        OmnitureKeys.KEY_PHOTO_UPLOAD
})
public @interface OmnitureKeys {

    String KEY_APP_NAME = "appName";
    String KEY_APP_VERSION = "appVersion";
    String KEY_PLATFORM = "platform";
    String KEY_CONTENT_VERSION = "appContentVersion";
    String KEY_APP_CATEGORY = "appCategory";
    String KEY_ERROR_TYPE = "errorType";
    // KEY_RECOGNIZED equals the key setMemberState writes, and KEY_USER_STAGE equals the one
    // setBabyStage writes.
    String KEY_RECOGNIZED = "bcUserState";
    String KEY_ONLINE = "isNetworkAvail";
    String KEY_BIRTH_DATE = "babyDate";
    String KEY_PHOTO_TYPE = "photoType";
    String KEY_USER_STAGE = "babyStage";
    String KEY_SHARED_BY = "sharedBy";
    String KEY_SCREEN_STAGE = "screenStage";
    String KEY_SEARCH_TERM = "searchTerm";
    String KEY_SEARCH_TYPE = "searchType";
    // getDefaultOmnitureData sets this to the page name for custom events.
    String KEY_EVENT_PAGE_NAME = "eventPageName";
    String KEY_INTERACTION_NAME = "interactionName";
    String EVENT_LOGIN = "login";
    String EVENT_SIGN_UP = "signUp";
    String EVENT_LOG_OUT = "logOut";
    // setEvent71 stores VALUE_EVENT_71 followed by its argument under this key.
    String KEY_EVENTS_71 = "&&events";
    String VALUE_EVENT_71 = "event71:";
    String VALUE_PLATFORM = "Android";
    // track uses this as the Omniture action name for PHOTO_UPLOAD, prefixed with the app
    // abbreviation.
    String KEY_PHOTO_UPLOAD = "photoUpload";
    String KEY_PHOTO_UPLOAD_METHOD="uploadOrTake";
    // setPhotoUploadFromCamera writes one of these two values under uploadOrTake.
    String VALUE_PHOTO_TAKEN="Photo Taken";
    String VALUE_PHOTO_UPLOADED="Photo Uploaded";
}
