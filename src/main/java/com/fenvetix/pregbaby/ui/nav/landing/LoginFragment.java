/*
 * Email-and-password login screen. A click on the login button validates both fields locally, and
 * only valid input is passed in a Bundle to LoginLoader, which runs the sign-in off the main
 * thread. onLoadFinished either shows a login error or stores the member, sends login tracking and
 * asks the host activity to sign in. errorState is the one place that resets the button, the
 * loading indicator, the field tints and the error text. The host must be a LoginSignupActivity,
 * since the loading, keyboard and sign-in calls cast to it.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.CustomDimensionUtil;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/**
 * The class implements raw LoaderCallbacks, so onLoadFinished receives an untyped result and
 * checks it for a BCMember.
 */
@TrackPageView(appCategory = "Sign Up or Login", value = "Sign Up or Login | Login")
public class LoginFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks {

    private TextView mError;
    private TextInputLayout mEmailHint;
    private TextInputLayout mPasswordHint;
    private EditText mEmail;
    private EditText mPassword;
    private ImageView mPasswordToggle;
    private Button mLogin;
    public static final String ATTRIBUTE_NO_VALUE_SET = "No value set";

    public LoginFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before the views are wired, so any handler that can fire already sees
        // injected fields.
        PregBabyApplication.getDaggerComponent().inject(this);
        initViews(view);
    }


    private void initViews(View v){
        mEmail = (EditText) v.findViewById(R.id.email);
        mPassword = (EditText) v.findViewById(R.id.password);
        mPasswordToggle = (ImageView) v.findViewById(R.id.password_toggle);
        // Selected means the password is hidden; onClick flips this flag and derives the input
        // type from it.
        mPasswordToggle.setSelected(true);
        mLogin = (Button) v.findViewById(R.id.login_button);
        mError = (TextView) v.findViewById(R.id.error);
        mEmailHint = (TextInputLayout) v.findViewById(R.id.email_hint);
        mPasswordHint = (TextInputLayout) v.findViewById(R.id.password_hint);
        mPasswordHint.setTypeface(Typeface.DEFAULT);
        mLogin.setOnClickListener(this);
        mPasswordToggle.setOnClickListener(this);
        v.findViewById(R.id.forgot_password).setOnClickListener(this);
        ((TextView)v.findViewById(R.id.header)).setTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.font_museo_slab_700)));
        // Input-type changes on a password field can change its typeface; setting DEFAULT here and
        // after each toggle keeps it matching the email field.
        mPassword.setTypeface(Typeface.DEFAULT);
        // Starts with the error text hidden and the button enabled.
        errorState(ErrorState.NONE);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when the fragment has no host or the activity is finishing, since the block
        // touches resources and the activity.
        if(getHost() != null && !getActivity().isFinishing()) {
            // On Lollipop and later, the hints, focus and keyboard are applied after 500 ms. The
            // runnable checks isAdded because the fragment may have been removed during that
            // delay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            mEmailHint.setHint(getResources().getString(R.string.email_hint));
                            mPasswordHint.setHint(getResources().getString(R.string.password_hint_login));
                            mEmail.requestFocus();
                            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            mgr.showSoftInput(mEmail, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }, 500);
            } else {
                // Older versions apply the same steps at once.
                mEmailHint.setHint(getResources().getString(R.string.email_hint));
                mPasswordHint.setHint(getResources().getString(R.string.password_hint_login));
                mEmail.requestFocus();
                InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(mEmail, InputMethodManager.SHOW_IMPLICIT);
            }
        }

    }

    /**
     * The null checks let this run before onViewCreated has bound the hint layouts.
     */
    public void clearHints(){
        if(mEmailHint!=null){
            mEmailHint.setHint(null);
        }
        if(mPasswordHint!=null){
            mPasswordHint.setHint(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.password_toggle:
                mPasswordToggle.setSelected(!mPasswordToggle.isSelected());
                // Example: when the flip leaves it selected, the type is TYPE_CLASS_TEXT |
                // TYPE_TEXT_VARIATION_PASSWORD (masked); unselected gives the visible-password
                // variation.
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | (mPasswordToggle.isSelected()? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
                mPassword.setTypeface(Typeface.DEFAULT);
                           // Places the cursor after the last character once the input type has
                           // changed.
                           mPassword.setSelection(mPassword.getText().toString().length());
                break;
            case R.id.login_button:
                performLogin();
                break;
            case R.id.forgot_password:
                // Opens the forgot-password URL from resources in the app's web view activity.
                startActivity(WebViewActivity.getLaunchIntent(getActivity(), getResources().getString(R.string.forgot_password_url)));
                break;
        }
    }

    private void performLogin() {
        mLogin.setClickable(false);
        // Clears any previous error before validating; showLoading comes after because errorState
        // hides the indicator.
        errorState(ErrorState.NONE);
        ((LoginSignupActivity)getActivity()).showLoading();
        ((LoginSignupActivity)getActivity()).clearFocusAndHideKeyboard(mPassword.getWindowToken());
        String userEmail = mEmail.getText().toString();
        String userPassword = mPassword.getText().toString();

        // The local checks run before any network call. The email must match the platform email
        // pattern, then the password length must be 6 to 250 inclusive: 5 characters gives
        // INVALID_PASS and 6 passes. Each failure goes through errorState, which re-enables the
        // button and hides loading.
        if(!Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()){
            errorState(ErrorState.INVALID_EMAIL);
        }else if(userPassword.length()<6 || userPassword.length()>250){
            errorState(ErrorState.INVALID_PASS);
        }else{
            Bundle args = new Bundle();
            args.putString(LoginLoader.USER_EMAIL, userEmail);
            args.putString(LoginLoader.USER_PASS, userPassword);
            // restartLoader with id 0 discards an earlier login load so the new credentials are
            // used, and forceLoad starts the work because LoginLoader does not start loading on
            // its own.
            getActivity().getSupportLoaderManager().restartLoader(0, args, this).forceLoad();
        }
    }


    /**
     * Every state first re-enables the button, hides loading and clears both field tints, so only
     * the fields of the current state end up tinted red. INVALID_LOGIN tints both fields; NONE
     * hides the message.
     */
    private void errorState(ErrorState state){
        mLogin.setClickable(true);
        ((LoginSignupActivity)getActivity()).hideLoading();
        mEmail.getBackground().setColorFilter(null);
        mPassword.getBackground().setColorFilter(null);
        switch (state){
            case INVALID_EMAIL:
                mError.setVisibility(View.VISIBLE);
                mEmail.getBackground().setColorFilter(getResources().getColor(R.color.error_red), PorterDuff.Mode.SRC_ATOP);
                mError.setText(getResources().getString(R.string.invalid_email));
                break;
            case INVALID_PASS:
                mError.setVisibility(View.VISIBLE);
                mPassword.getBackground().setColorFilter(getResources().getColor(R.color.error_red), PorterDuff.Mode.SRC_ATOP);
                mError.setText(getResources().getString(R.string.invalid_password));
                break;
            case INVALID_LOGIN:
                mError.setVisibility(View.VISIBLE);
                mEmail.getBackground().setColorFilter(getResources().getColor(R.color.error_red), PorterDuff.Mode.SRC_ATOP);
                mPassword.getBackground().setColorFilter(getResources().getColor(R.color.error_red), PorterDuff.Mode.SRC_ATOP);
                mError.setText(getResources().getString(R.string.invalid_login));
                break;
            case NONE:
                mError.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new LoginLoader(getActivity(), args);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        ((LoginSignupActivity)getActivity()).hideLoading();
        // A null result, which LoginLoader returns when the call throws, counts as a failed login,
        // like a member that carries an error message.
        if(data!=null && data instanceof BCMember){
            BCMember member = (BCMember) data;
            if(member.errorMessage!=null && !member.errorMessage.isEmpty()){
                errorState(ErrorState.INVALID_LOGIN);
            }else {

                // The member is stored before the tracking calls and before signIn hands control
                // back to the host activity.
                application.setMemberViewModel(new MemberViewModel(member, -1L));
                trackLoginFacebook();
                trackLogin();

                ((LoginSignupActivity) getActivity()).signIn();
            }
        }else{
           errorState(ErrorState.INVALID_LOGIN);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }


    /**
     * States that errorState can show; NONE hides the message.
     */
    private enum ErrorState{
        INVALID_EMAIL, INVALID_PASS, INVALID_LOGIN, NONE;
    }

    /**
     * Logs a plain "login" app event through the Facebook SDK.
     */
    private void trackLoginFacebook() {
        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
        logger.logEvent("login");
    }

    /**
     * Tracking and localytics login event.
     */
    private void trackLogin() {
        // Sends the login event with the tracking identifier, first name and content locale, then
        // updates the Localytics profile, then sets custom dimensions built from the member and
        // the first stored user stage.
        Tracker.init(getActivity(), application.getMember(), "Login Event", "Omniture", "Localytics")
                .setEvent("MPBT | login")
                .setInteractionName("login")
                .setEvent71(Analytics.getTrackingIdentifier())
                .setUserName(application.getMember().getFirstName())
                .setLocale(getString(R.string.content_locale))
                .track();
        Tracker.trackLocalyticsProfile(getActivity(), application.getMember(), datastore);

        String[] customDimensions = CustomDimensionUtil.getCustomDimensions(FacebookSdk.getApplicationContext(), application.getMember(), datastore.getFirstUserStage());
        Tracker.setCustomDimensions(customDimensions);
    }
}
