/*
 * Loads an array of states, each with a code, name and insurers list, from a raw JSON resource
 * using Gson. If reading fails, the error is printed, logged to Crashlytics and null is returned.
 */
package com.fenvetix.authentication.model.stateinsurer;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class StateInsurerModel {

    private String code;
    private String name;
    /**
     * Stays null when the JSON object has no insurers key.
     */
    private List<InsurersDataModel> insurers = null;

    public static StateInsurerModel[] readInsurers(Context cont, int fileId) {
        String jsonFile;
        try {
            InputStream is = cont.getResources().openRawResource(fileId);

            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();
            jsonFile = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(ex.toString());
            return null;
        }

        // Gson matches the JSON keys code, name and insurers to these fields by name. Malformed
        // JSON throws an unchecked exception here, because only IOException is caught.
        return new Gson().fromJson(jsonFile, StateInsurerModel[].class);
    }

    public String getCode() {
        return code;
    }
}
