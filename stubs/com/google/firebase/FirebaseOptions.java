/*
 * Stand-in for Firebase's FirebaseOptions (Firebase is not served here): the app's Firebase settings
 * read from the string resources the Firebase build step writes (google_api_key, google_app_id,
 * project_id). fromResource gives null when the app has no google_app_id.
 */
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {

    private final String apiKey;
    private final String applicationId;
    private final String projectId;

    private FirebaseOptions(String apiKey, String applicationId, String projectId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.projectId = projectId;
    }

    public static FirebaseOptions fromResource(Context context) {
        String applicationId = read(context, "google_app_id");
        if (applicationId == null || applicationId.isEmpty()) {
            return null;
        }
        return new FirebaseOptions(read(context, "google_api_key"), applicationId, read(context, "project_id"));
    }

    private static String read(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getProjectId() {
        return projectId;
    }
}
