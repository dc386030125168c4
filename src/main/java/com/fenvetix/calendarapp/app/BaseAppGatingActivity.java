/*
 * Abstract gating screen that inflates a shared container layout, keeps its error label for the
 * show and hide calls, and wires the terms and privacy links to open web pages. Each link, and the
 * forgot-password action, starts WebContentActivity with a url extra read from string resources.
 * The two policy links also pass a tracking page name.
 */
package com.fenvetix.calendarapp.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.calendarapp.R;

public abstract class BaseAppGatingActivity extends BaseActivity {

    public static final String SESSION_END_ACTION = "BcSessionEndAction";
    public static final String SESSION_START_ACTION = "BcSessionStartAction";

    private TextView mErrorView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide the error label and both links; if a link view is missing,
        // setOnClickListener throws.
        setContentView(R.layout.app_gating_container);

        mErrorView = (TextView)findViewById(R.id.app_gating_error);

        findViewById(R.id.setup_terms_policy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                termsClicked(view);
            }
        });
        findViewById(R.id.setup_privacy_policy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyPolicyClicked(view);
            }
        });

    }

    public void showErrorMessage(String error) {
        // This guard covers calls made before onCreate has looked up the label.
        if (mErrorView != null){
            mErrorView.setText(error);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void hideErrorMessage() {
        if (mErrorView != null) {
            // Clearing the text and using GONE removes the label's space from the layout until the
            // next error.
            mErrorView.setText("");
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void onGoToForgotPasswordClicked(){
        // Unlike the policy links, this screen is opened without a tracking page name.
        Intent intent = new Intent(getBaseContext(), WebContentActivity.class);
        intent.putExtra("url", getResources().getString(R.string.forgot_password));
        startActivity(intent);
    }


    protected void privacyPolicyClicked(View view) {
        Intent intent = new Intent(getBaseContext(), WebContentActivity.class);
        // The page name "Privacy Policy" goes to WebContentActivity under the
        // extra_tracking_page_name key, alongside the url.
        intent.putExtra("url", getResources().getString(R.string.privacy_policy_url));
        intent.putExtra("extra_tracking_page_name", "Privacy Policy");
        startActivity(intent);
    }

    protected void termsClicked(View view) {
        Intent intent = new Intent(getBaseContext(), WebContentActivity.class);
        intent.putExtra("url", getResources().getString(R.string.terms_url));
        intent.putExtra("extra_tracking_page_name", "Terms of Use");
        startActivity(intent);
    }
}
