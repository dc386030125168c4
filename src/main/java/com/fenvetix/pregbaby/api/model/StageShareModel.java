package com.fenvetix.pregbaby.api.model;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import com.fenvetix.pregnancytracker.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StageShareModel {

    @SerializedName("stage")
    private String stage;
    @SerializedName("title")
    public String title;
    @SerializedName("shareUrl")
    public String shareUrl;

    /**
     * Searches the loaded model array for an entry whose stage prefix (before the first '-') matches,
     * and returns the matching instance, null otherwise.
     * @param application to manage the resource lookup.
     * @param stageMatch to perform match against
     * @return matching instance
     */
    public static StageShareModel findByStage(Context application, String stageMatch) {
        StageShareModel result = null;

        StageShareModel[] shares = loadStageShares(application);
        if ((shares != null) && (shares.length > 0)) {
            for (StageShareModel share : shares) {
                if ((share.stage.split("-").length > 0) && (share.stage.split("-")[0].equals(stageMatch))) {
                    result = share;
                    break;
                }
            }
        }
        return result;
    }

    private static StageShareModel[] loadStageShares(Context application) {
        String json = null;
        Gson gson = new Gson();

        try {
          // The raw resource is read fully as UTF-8 and parsed in one step. An IOException is
          // logged and yields null instead of throwing.
          InputStream is = application.getResources().openRawResource(R.raw.stage_share_urls);
          int size = is.available();
          byte[] buffer = new byte[size];
          is.read(buffer);
          is.close();
          json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(ex.toString());
            return null;
        }

        return gson.fromJson(json, StageShareModel[].class);
    }

}
