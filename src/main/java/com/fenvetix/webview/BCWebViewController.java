/*
 * Defines what a host screen gives the web view clients: cookie and page-name sinks, refresh and
 * permission hooks, temp files and activity launching for photo uploads, and intents for links
 * opened in new activities.
 */
package com.fenvetix.webview;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public interface BCWebViewController {

    String URL_EXTRA = "url";
    String PHOTO_UPLOAD_FILENAME = "temp_web_view_photo_upload";
    String PHOTO_UPLOAD_EXTENSION = ".jpg";

    void hideRefreshIndicator();
    void setJSessionCookie(String cookie);
    void setPageName(String pageName);
    void setDefaultCookie(String cookie);
    void setSSPRACCookie(String cookie);
    void setICBCCookie(String cookie);
    void showPhotoUploadPermissionRequest();

    void performStartActivityForResult(PhotoUploadManager photoUploadManager, Intent intent);

    File createTempFile();

    Context getContext();

    Intent getIntent(Context context, String url);

    void onNewActivityOpened();
}
