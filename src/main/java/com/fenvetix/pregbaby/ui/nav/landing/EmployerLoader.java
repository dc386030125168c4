/*
 * Background loader that fetches the employers matching the typed text through the injected JSON
 * auth service and hands the list to EmployerCustomAdaper.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;

import com.fenvetix.authentication.AuthServiceJson;
import com.fenvetix.authentication.model.Employer;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.List;

import javax.inject.Inject;

public class EmployerLoader extends AsyncTaskLoader<List<Employer>> {
    @Inject AuthServiceJson authService;
    private String enteredChar;

    public EmployerLoader(Context context, Bundle data)
    {
        super(context);
        // The text comes from the Bundle under the adapter's key; injection then sets authService
        // before any load can run.
        enteredChar = data.getString(EmployerCustomAdaper.EMPLOYER_ENTERED_TEXT);
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    @Override
    public List<Employer> loadInBackground()
    {
        // Any exception is printed and null is returned, which the adapter treats as no new
        // results.
        List<Employer> employerModelList = null;
        try {
            employerModelList = authService.getEmployerList(enteredChar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return employerModelList;
    }

}
