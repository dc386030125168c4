/*
 * Shows and hides a debug settings panel for choosing which server environments the app talks to.
 * Showing it fills six spinners, restores each one's saved position from Datastore and attaches
 * listeners that store new positions; the URL listeners then call initAuthEndpoint on the
 * application. Choosing the QA entry in the content or community spinner reveals that spinner's
 * list of QA URLs. Hiding only changes visibility, and each later show builds fresh adapters and
 * listeners.
 */
package com.fenvetix.pregbaby.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;

import com.fenvetix.analytics.snowplow.SnowplowTracker;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;

public class SelectDebugEnvironment {

    /**
     * The activity whose layout holds all of the panel's views; it also starts the debug panel
     * activity.
     */
    private Activity activity;
    /**
     * Holds the spinner positions, which are read on show and written by the listeners.
     */
    private Datastore datastore;
    private PregBabyApplication application;

    public SelectDebugEnvironment(Activity activity, Datastore datastore, PregBabyApplication application) {
        this.activity = activity;
        this.datastore = datastore;
        this.application = application;
    }

    /**
     * Targets this app's own package with the debug action and URI, and starts the activity only
     * if one resolves, so an unhandled intent is dropped instead of throwing
     * ActivityNotFoundException.
     */
    private void openDebugPanel(View v) {
        Intent intent = new Intent("com.fenvetix.pregbaby.action.DEBUG_PANEL");
        intent.setDataAndNormalize(Uri.parse("babycenterpreg://debug"));
        intent.setPackage(v.getContext().getPackageName());
        if (intent.resolveActivity(v.getContext().getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    public void toggleDebugEnvironment() {
        NestedScrollView scrollView = activity.findViewById(R.id.activity_welcome_environment_settings_scroll_view);
        // GONE means the panel is hidden, so this call shows it and sets it up; any other state
        // hides it.
        if (scrollView.getVisibility() == View.GONE) {
            // Spinner positions index these arrays: 0 Production, 1 Staging, 2 QA for the URL
            // spinners, and 0 Production, 1 QA for Snowplow; stored positions and the switch cases
            // below rely on this order.
            String[] arrayEnvironment = {"Production", "Staging", "QA"};
            String[] snowPlowArrayEnvironment = {"Production", "QA"};
            scrollView.setVisibility(View.VISIBLE);
            Spinner spinnerOne = activity.findViewById(R.id.debug_panel_content_url_spinner);
            ArrayAdapter arrayAdapterOne = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, arrayEnvironment);
            arrayAdapterOne.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerOne.setAdapter(arrayAdapterOne);

            Spinner spinnerCommunityUrl = activity.findViewById(R.id.debug_panel_community_url_spinner);
            ArrayAdapter arrayAdapterCommunityUrl = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, arrayEnvironment);
            arrayAdapterCommunityUrl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCommunityUrl.setAdapter(arrayAdapterCommunityUrl);

            Spinner blogsSpinner = activity.findViewById(R.id.blogsEnvironmentSpinner);
            ArrayAdapter blogsBaseUrlAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, arrayEnvironment);
            blogsBaseUrlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            blogsSpinner.setAdapter(blogsBaseUrlAdapter);

            Spinner snowPlowSpinner = activity.findViewById(R.id.snowPlowEnvironmentSpinner);
            ArrayAdapter snowPlowUrlAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, snowPlowArrayEnvironment);
            snowPlowUrlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            snowPlowSpinner.setAdapter(snowPlowUrlAdapter);

            Spinner spinnerQa = activity.findViewById(R.id.debug_panel_content_url_qa_spinner);
            // The QA content URLs come from a string array resource, so the stored position refers
            // to that array's order.
            spinnerQa.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.getResources()
                    .getStringArray(R.array.content_qa_urls)));

            // Saved positions are applied before any listener is attached; a Spinner reports its
            // selection to a newly set listener once laid out, so the listeners may store the same
            // positions again and rerun initAuthEndpoint when the panel appears.
            spinnerOne.setSelection(datastore.getBaseUrlChoice());
            spinnerQa.setSelection(datastore.getQaBaseUrlChoice());
            spinnerCommunityUrl.setSelection(datastore.getCommunityBaseUrlChoice());

            Spinner spinnerUrl = activity.findViewById(R.id.debug_panel_community_url_qa_spinner);
            spinnerUrl.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, activity.getResources()
                    .getStringArray(R.array.community_qa_urls)));

            spinnerUrl.setSelection(datastore.getQaCommunityUrlChoice());
            blogsSpinner.setSelection(datastore.getBlogsBaseUrlChoice());
            snowPlowSpinner.setSelection(datastore.getSnowPlowBaseUrlChoice());

            // This listener saves the position to Datastore and switches the tracker endpoint.
            snowPlowSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    datastore.setSnowPlowBaseUrlChoice(position);
                    // Position 0, Production, gets one collector host; any other position, which
                    // here can only be QA, gets the other.
                    switch (position) {
                        case 0: {
                            SnowplowTracker.setSnowplowDebugEndPoint("collector.example");
                            break;
                        }
                        default:
                            SnowplowTracker.setSnowplowDebugEndPoint("dev-collector.example");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    datastore.setBaseUrlChoice(position);
                    // Called only after the new position has been stored.
                    application.initAuthEndpoint();
                    switch (position) {
                        // Position 2 is QA, which shows the row holding the QA content URL
                        // spinner; Production and Staging hide it.
                        case 2: {
                            activity.findViewById(R.id.debug_panel_content_url_qa_linear_layout).setVisibility(View.VISIBLE);
                            break;
                        }
                        default:
                            activity.findViewById(R.id.debug_panel_content_url_qa_linear_layout).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinnerQa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the chosen QA content URL index, then rebuilds the auth endpoint like
                    // the other URL spinners.
                    datastore.setQaBaseUrlChoice(position);
                    application.initAuthEndpoint();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinnerCommunityUrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    datastore.setCommunityBaseUrlChoice(position);
                    application.initAuthEndpoint();

                    switch (position) {
                        // As for content, position 2 (QA) reveals the QA community URL row, and
                        // the other entries hide it.
                        case 2: {
                            activity.findViewById(R.id.debug_panel_community_url_qa_linear_layout).setVisibility(View.VISIBLE);
                            break;
                        }
                        default:
                            activity.findViewById(R.id.debug_panel_community_url_qa_linear_layout).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinnerUrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the chosen index into the community_qa_urls array.
                    datastore.setQaCommunityUrlChoice(position);
                    application.initAuthEndpoint();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            blogsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The blogs choice has no dependent row; it is only stored before the auth
                    // endpoint is rebuilt.
                    datastore.setBlogsBaseUrlChoice(position);
                    application.initAuthEndpoint();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Set on each show, replacing the previous click listener.
            activity.findViewById(R.id.debug_panel).setOnClickListener(this::openDebugPanel);
        } else {
            // Listeners and adapters stay attached while hidden; they are replaced the next time
            // the panel is shown.
            scrollView.setVisibility(View.GONE);
        }
    }
}
