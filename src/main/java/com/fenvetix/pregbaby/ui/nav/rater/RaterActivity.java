/*
 * Shows a two-step in-app rating prompt by reusing one layout for all of its screens. The first
 * screen asks how the user feels, then replaces the same image, title, message and two buttons
 * with either a review screen or a feedback screen. Each screen logs a shown event when it is
 * built and stores its own dismiss labels, and each button logs an interaction event before it
 * moves on. Button handlers that end the activity clear shouldSendDismissEvent, so onDestroy logs
 * a dismissal only when the user leaves another way. That dismissal uses the labels of the last
 * screen shown.
 */
package com.fenvetix.pregbaby.ui.nav.rater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.AnalyticsConstants;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.common.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RaterActivity extends BaseActivity {
    private static final String RATE_POP_UP = "Rate Pop Up";
    private static final String RATE_POP_UP_LIKE = RATE_POP_UP + " | I like it";
    private static final String RATE_POP_UP_OK = RATE_POP_UP + " | Its OK";
    private static final String RATE_POP_UP_DISMISS = RATE_POP_UP + " | Dismiss";
    private static final String RATE_PATH_REVIEW = "Rate Path: Review";
    private static final String RATE_PATH_REVIEW_RATE_IT = RATE_PATH_REVIEW + " | Rate it";
    private static final String RATE_PATH_REVIEW_NO_THANKS = RATE_PATH_REVIEW + " | No thanks";
    private static final String RATE_PATH_REVIEW_DISMISS = RATE_PATH_REVIEW + " | Dismiss";
    private static final String RATE_PATH_FEEDBACK = "Rate Path: Feedback";
    private static final String RATE_PATH_FEEDBACK_SEND_FEEDBACK = RATE_PATH_FEEDBACK + " | Send feedback";
    private static final String RATE_PATH_FEEDBACK_NOT_NOW = RATE_PATH_FEEDBACK + " | Not now";
    private static final String RATE_PATH_FEEDBACK_DISMISS = RATE_PATH_FEEDBACK + " | Dismiss";
    /**
     * The constructor's inject call sets this field, so it is ready before constructRatePrompt
     * writes to it during onCreate.
     */
    @Inject Datastore mDatastore;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mMessage;
    /**
     * All three screens share these views and reassign their text and click listeners instead of
     * inflating a new layout.
     */
    private Button mPositiveButton, mNegativeButton;
    /**
     * Stays true until a button handler that finishes the activity sets it to false; onDestroy
     * reads it to decide whether to log a dismissal.
     */
    private boolean shouldSendDismissEvent = true;
    /**
     * Each screen builder overwrites both dismiss labels, so onDestroy reports the screen that was
     * showing when the user left.
     */
    private String mDismissInteraction;
    private String mDismissPageName;

    public RaterActivity() {
        // Injection runs in the constructor so that mDatastore is set before any lifecycle
        // callback uses it.
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    /**
     * An explicit intent with no extras, because the activity reads no input.
     */
    public static Intent getLaunchIntent(Context ctx) {
        return new Intent(ctx, RaterActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_message);

        // The views must be looked up after setContentView and before constructRatePrompt, which
        // writes into them.
        mImage = (ImageView) findViewById(R.id.image);
        mTitle = (TextView) findViewById(R.id.title);
        mMessage = (TextView) findViewById(R.id.message);
        mPositiveButton = (Button) findViewById(R.id.positive_button);
        mNegativeButton = (Button) findViewById(R.id.negative_button);

        constructRatePrompt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Button choices clear this flag; any other exit is tracked as a dismissal
        if (shouldSendDismissEvent) {
            // The page and interaction labels come from the screen built last; for example, after
            // the first screen's negative button they are RATE_PATH_FEEDBACK_DISMISS and
            // RATE_PATH_FEEDBACK.
            HashMap<String, Object> customParameters = new HashMap<String, Object>();
            customParameters.put("interactionType", mDismissInteraction);
            customParameters.put("pageName", mDismissPageName);
            // Shown events pass two names to Tracker.init, while interactions and dismissals pass
            // a third name and also set a custom event name and an attribute map; here the
            // response attribute is the fixed DISMISSED constant.
            Tracker.init(this, mApplication.getMember(), "Custom Event", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(customParameters)
                .setEvent("MPBT | iaMessageInteraction")
                .setCustomLocalyticsEventName("In app message")
                .setCustomLocalyticsAttributes(getLocallyticsCustomEventAttributes(AnalyticsConstants.APP_RATER, mDismissInteraction, AnalyticsConstants.DISMISSED))
                .track();
        }
    }

    /**
     * Builds the first screen: it logs the screen as shown, sets the dismiss labels, marks the
     * rater as seen, fills the views, and wires the buttons to branch to the review or feedback
     * screen.
     */
    private void constructRatePrompt() {
        HashMap<String, Object> customParameters = new HashMap<>();
        customParameters.put("pageName", RATE_POP_UP);

        Tracker.init(this, mApplication.getMember(), "Custom Event", "Omniture")
            .setCustomOmnitureAttributes(customParameters)
            .setEvent("MPBT | iaMessageShown")
            .track();

        mDismissInteraction = RATE_POP_UP_DISMISS;
        mDismissPageName = RATE_POP_UP;

        // The seen flag is set when the prompt is displayed, not when the user answers, so a
        // dismissal still counts as seen.
        mDatastore.setHasSeenAppRater(true);
        mImage.setImageResource(R.drawable.how_are_we_doing);
        mTitle.setText(R.string.rate_prompt_title);
        mMessage.setText(R.string.rate_prompt_message);
        mPositiveButton.setText(R.string.rate_prompt_top_button);
        mNegativeButton.setText(R.string.rate_prompt_bottom_button);

        // Only this screen sets the buttons visible; the later screens reuse them without changing
        // their visibility.
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setOnClickListener((View v) -> {
            HashMap<String, Object> customParams = new HashMap<String, Object>();
            customParams.put("interactionType", RATE_POP_UP_LIKE);
            customParams.put("pageName", RATE_POP_UP);

            // The attribute map carries the displayed title and button text from string resources,
            // while interactionType carries the fixed label constant.
            Tracker.init(RaterActivity.this, mApplication.getMember(), "Custom Event", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(customParams)
                .setEvent("MPBT | iaMessageInteraction")
                .setCustomLocalyticsEventName("In app message")
                .setCustomLocalyticsAttributes(getLocallyticsCustomEventAttributes(AnalyticsConstants.APP_RATER, getResources().getString(R.string.rate_prompt_title), getResources().getString(R.string.rate_prompt_top_button)))
                .track();
            // The activity stays open and the flag stays set, because the review screen replaces
            // this one in the same views.
            continueToRateView();
        });

        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setOnClickListener((View v) -> {
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("interactionType", RATE_POP_UP_OK);
            customParams.put("pageName", RATE_POP_UP);

            Tracker.init(RaterActivity.this, mApplication.getMember(), "Custom Event", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(customParams)
                .setEvent("MPBT | iaMessageInteraction")
                .setCustomLocalyticsEventName("In app message")
                .setCustomLocalyticsAttributes(getLocallyticsCustomEventAttributes(AnalyticsConstants.APP_RATER, getResources().getString(R.string.rate_prompt_title), getResources().getString(R.string.rate_prompt_bottom_button)))
                .track();
            // As with the positive button, the activity stays open and the feedback screen takes
            // over the views.
            continueToFeedbackView();
        });
    }

    /**
     * Builds the screen that follows a positive answer. Setting new listeners replaces the first
     * screen's handlers, so from here on each button ends the activity.
     */
    private void continueToRateView() {
        HashMap<String, Object> customParameters = new HashMap<>();
        customParameters.put("pageName", RATE_PATH_REVIEW);

        Tracker.init(this, mApplication.getMember(), "Custom Event", "Omniture")
            .setCustomOmnitureAttributes(customParameters)
            .setEvent("MPBT | iaMessageShown")
            .track();

        // Until a button is tapped, leaving the activity now reports a dismissal of the review
        // screen instead of the first screen.
        mDismissInteraction = RATE_PATH_REVIEW_DISMISS;
        mDismissPageName = RATE_PATH_REVIEW;

        mImage.setImageResource(R.drawable.rate_us);
        mTitle.setText(getString(R.string.rate_title));
        mMessage.setText(getString(R.string.rate_message));
        mPositiveButton.setText(getString(R.string.rate_top_button));
        mNegativeButton.setText(getString(R.string.rate_bottom_button));

        mPositiveButton.setOnClickListener((View v) -> {
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("interactionType", RATE_PATH_REVIEW_RATE_IT);
            customParams.put("pageName", RATE_PATH_REVIEW);

            Tracker.init(RaterActivity.this, mApplication.getMember(), "Custom Event", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(customParams)
                .setEvent("MPBT | iaMessageInteraction")
                .setCustomLocalyticsEventName("In app message")
                .setCustomLocalyticsAttributes(getLocallyticsCustomEventAttributes(AnalyticsConstants.APP_RATER, getResources().getString(R.string.rate_title), getResources().getString(R.string.rate_top_button)))
                .track();

            // Uses the market: scheme with the package id fixed in this string as the details
            // target.
            Uri uri = Uri.parse("market://details?id=com.fenvetix.pregnancytracker");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);

            // Cleared before finish, so the onDestroy that follows does not log a dismissal on top
            // of the tap already tracked.
            shouldSendDismissEvent = false;
            finish();
        });

        mNegativeButton.setOnClickListener((View v) -> {
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("interactionType", RATE_PATH_REVIEW_NO_THANKS);
            customParams.put("pageName", RATE_PATH_REVIEW);

            Tracker.init(RaterActivity.this, mApplication.getMember(), "Custom Event", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(customParams)
                .setEvent("MPBT | iaMessageInteraction")
                .setCustomLocalyticsEventName("In app message")
                .setCustomLocalyticsAttributes(getLocallyticsCustomEventAttributes(AnalyticsConstants.APP_RATER, getResources().getString(R.string.rate_title), getResources().getString(R.string.rate_bottom_button)))
                .track();

            // Declining still counts as an answer, so no dismiss event is sent.
            shouldSendDismissEvent = false;
            finish();
        });
    }

    /**
     * Builds the screen that follows the first screen's negative button, with the same structure
     * as continueToRateView but different labels, resources and actions.
     */
    private void continueToFeedbackView() {
        HashMap<String, Object> customParameters = new HashMap<>();
        customParameters.put("pageName", RATE_PATH_FEEDBACK);

        Tracker.init(this, mApplication.getMember(), "Custom Event", "Omniture")
            .setCustomOmnitureAttributes(customParameters)
            .setEvent("MPBT | iaMessageShown")
            .track();

        // Until a button is tapped, leaving the activity now reports a dismissal of the feedback
        // screen.
        mDismissInteraction = RATE_PATH_FEEDBACK_DISMISS;
        mDismissPageName = RATE_PATH_FEEDBACK;

        mImage.setImageResource(R.drawable.feedback);
        mTitle.setText(getString(R.string.feedback_title));
        mMessage.setText(getString(R.string.feedback_message));
        mPositiveButton.setText(getString(R.string.feedback_top_button));
        mNegativeButton.setText(getString(R.string.feedback_bottom_button));

        mPositiveButton.setOnClickListener((View v) -> {
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("interactionType", RATE_PATH_FEEDBACK_SEND_FEEDBACK);
            customParams.put("pageName", RATE_PATH_FEEDBACK);

            Tracker.init(RaterActivity.this, mApplication.getMember(), "Custom Event", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(customParams)
                .setEvent("MPBT | iaMessageInteraction")
                .setCustomLocalyticsEventName("In app message")
                .setCustomLocalyticsAttributes(getLocallyticsCustomEventAttributes(AnalyticsConstants.APP_RATER, getResources().getString(R.string.feedback_title), getResources().getString(R.string.feedback_top_button)))
                .track();

            // The flag is cleared and the email intent is started before finish, so the email
            // activity is launched while this one is closing.
            shouldSendDismissEvent = false;
            sendFeedbackEmail();
            finish();
        });

        mNegativeButton.setOnClickListener((View v) -> {
            HashMap<String, Object> customParams = new HashMap<>();
            customParams.put("interactionType", RATE_PATH_FEEDBACK_NOT_NOW);
            customParams.put("pageName", RATE_PATH_FEEDBACK);

            Tracker.init(RaterActivity.this, mApplication.getMember(), "Custom Event", "Omniture", "Localytics")
                .setCustomOmnitureAttributes(customParams)
                .setEvent("MPBT | iaMessageInteraction")
                .setCustomLocalyticsEventName("In app message")
                .setCustomLocalyticsAttributes(getLocallyticsCustomEventAttributes(AnalyticsConstants.APP_RATER, getResources().getString(R.string.feedback_title), getResources().getString(R.string.feedback_bottom_button)))
                .track();

            // Choosing not now ends the flow without a dismiss event and without sending email.
            shouldSendDismissEvent = false;
            finish();
        });
    }

    /**
     * Builds an ACTION_SENDTO intent whose data is parsed from the feedback_email string resource,
     * so that resource must hold a full URI. The body format receives the OS release, the device
     * model, a fixed version string and a fixed integer as its four arguments.
     */
    private void sendFeedbackEmail() {
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(getString(R.string.feedback_email)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_body, Build.VERSION.RELEASE, Build.MODEL, "3.8.1", Integer.valueOf(53)));
        startActivity(emailIntent);
    }

    /**
     * Returns a new map under the three AnalyticsConstants keys; a null argument is stored as a
     * null value, because HashMap accepts nulls.
     */
    private Map<String, String> getLocallyticsCustomEventAttributes(String type, String description, String response) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(AnalyticsConstants.TYPE, type);
        attributes.put(AnalyticsConstants.DESCRIPTION, description);
        attributes.put(AnalyticsConstants.RESPONSE, response);

        return attributes;
    }
}
