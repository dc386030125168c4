/*
 * Runs the sign-up form: it collects an email, a password, a due or birth date and an optional
 * screen name, plus a state, insurer and employer on some US pregnancy builds, then validates them
 * and hands them to a background loader. The mode settled in onViewCreated (pregnancy, baby, or
 * both) drives the header texts, date hint, date picker range, co-registration opt-in and the
 * analytics keys sent. Two loaders share the fragment's callbacks: id 18 fetches the state and
 * insurer lists that fill two linked spinners, and id 17 submits the sign-up and returns a
 * BCMember. Every failure goes through errorState, which clears all field errors and shows one.
 * Success stores the member, fires analytics events and asks the hosting LoginSignupActivity to
 * sign in.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.textfield.TextInputLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.authentication.model.Employer;
import com.fenvetix.authentication.model.stateinsurer.InsurersDataModel;
import com.fenvetix.authentication.model.stateinsurer.StateInsurerModel;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.CustomDimensionUtil;
import com.fenvetix.pregbaby.util.FirebaseUtil;
import com.fenvetix.pregbaby.util.PregBabyDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.optimizely.Optimizely;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Casts its host activity to LoginSignupActivity for loading indicators, keyboard handling and
 * sign-in. setArguments must run before the view is created, because on non-international builds
 * onViewCreated reads the flag it stores.
 */
@TrackPageView(appCategory = "Sign Up or Login")
public class SignupFragment extends BaseFragment
        implements View.OnClickListener, LoaderManager.LoaderCallbacks, View.OnFocusChangeListener,
        View.OnTouchListener, AdapterView.OnItemSelectedListener {

    /**
     * Bundle key for the typed employer name. It is added to the sign-up arguments only when the
     * employer field is not empty and the state flag allows it.
     */
    public static final String KEY_EMPLOYER = "employerName";
    /**
     * Id of the placeholder insurer row put first in every state row's insurer list.
     * trackSignUpOptimizely treats this id as no insurer chosen.
     */
    public static final String DEFAULT_INSURER_ID = "0";
    public static final String DEFAULT_INSURER_HELPER_TEXT = "Your health insurance plan*";
    public static final String NOT_SELECTED_CODE = "ns";
    public static final String DEFAULT_STATE_HELPER_TEXT = "Select your State ";
    /**
     * Code of the placeholder first state row. Together with DONT_LIVE_IN_US_CODE, it is one of
     * the two codes that hide the insurer, confidentiality and employer fields.
     */
    public static final String STATE_NOT_SELECTED_CODE = "00";
    public static final String DONT_LIVE_IN_US = "I don't live in the US";
    public static final String DONT_LIVE_IN_US_CODE = "nr";
    /**
     * Days after today that bound the latest selectable date in pregnancy and combined modes.
     * FRENCH_ADJUSTMENT adds 7 more when the french_birth flag is set, giving 287.
     */
    public static final int FUTURE_DUE_DATE = 280;
    public static final int FRENCH_ADJUSTMENT = 7;
    /**
     * Used together to set the earliest birth date: the start of today minus 16 years, minus one
     * second, lands one second before the start of the day exactly 16 years back.
     */
    private static final int MINUS_SIXTEEN_YEARS = -16;
    private static final int MINUS_ONE_SECOND = -1;
    /**
     * Added to the start of today in pregnancy mode on Lollipop and later, so the earliest
     * selectable due date is tomorrow.
     */
    private static final int PLUS_ONE_DAY = 1;

    private ImageView mPasswordToggle;
    private TextInputLayout mEmailHint;
    private TextView mEmailError;
    private TextView mPasswordError;
    private TextView mDateError;
    private EditText mEmail;
    private EditText mPassword;
    private EditText mBirthDate;
    private Button mSignup;
    /**
     * Holds the chosen due or birth date, set by the picker callback and by setDueDate. The year,
     * the month (zero-based, as Calendar gives it) and the day sent to the sign-up loader come
     * from here, not from the text field.
     */
    private Calendar mCalendar;
    private TextInputLayout mPasswordHint;
    private TextInputLayout mBirthdateHint;
    private TextView dueDateText;
    /**
     * Value of the sign_up_mode_preg argument. It is consulted only on non-international builds.
     */
    private boolean signUpPregMode;
    private TextView mConfidentiality;
    private AutoCompleteTextView mEmployerAutoCompleteTextView;
    private LinearLayout mLyEmployer;

    /**
     * Page opened by the co-registration policy link. It starts from a resource and may be
     * replaced by baby-mode setup and, on US builds, by remote config.
     */
    private String coRegPrivacyUrl;
    private TextView coRegCheckboxText;
    private LinearLayout coRegContainer;

    private Spinner mSpState;
    private Spinner mSpInsurer;
    private LinearLayout mlyInsurer;
    private LinearLayout mLlyStateAndInsurer;
    /**
     * Both are set by onItemSelected and stay null until the spinners report a selection.
     */
    private String selectedInsurerId;
    private String selectedStateCode;

    private EditText mScreenName;
    private TextView mScreenNameError;
    private LinearLayout screenNameContainer;
    private TextInputLayout mScreenNameHint;
    /**
     * Partner code sent with the sign-up. It stays empty unless US remote config supplies one.
     */
    private String coRegPartner = "";

    private enum SignUpMode {PREGNANCY, BABY, PREGNANCY_AND_BABY}

    private SignUpMode signUpMode;
    private TextView coRegPolicy;
    private CheckBox cbrOptInCheckbox;
    /**
     * True when the selected state is the placeholder or the not-in-US row. It hides the insurer
     * and employer fields and keeps their values out of the sign-up arguments.
     */
    private boolean insurerEmployerVisibilitySwitch;

    @Inject
    AgeUpdateUtil ageUpdateUtil;

    private PermTitleDatePickerDialog mDatePickerDialog;
    /**
     * Once fillStateNameListAndStateInsurerMap has run, index i of this list and index i of
     * stateNameList describe the same state. onItemSelected relies on this when it turns a spinner
     * position into a state code.
     */
    private List<StateInsurerModel> stateInsurerList;
    private List<String> stateNameList = new ArrayList<>();
    private List<String> insurerList = new ArrayList<>();
    /**
     * Maps a state's display name to its insurer rows, placeholder first. getInsurers and
     * onItemSelected look states up by name.
     */
    private HashMap<String, List<InsurersDataModel>> hashMapStateInsurers = new HashMap<>();

    private enum ErrorState {
        INVALID_EMAIL,
        INVALID_PASS,
        INVALID_DATE,
        INVALID_SIGNUP,
        DUPLICATE_EMAIL,
        INVALID_SCREEN_NAME,
        DUPLICATE_SCREEN_NAME,
        NONE
    }

    public SignupFragment() {
        stateInsurerList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the injected fields such as ageUpdateUtil.
        PregBabyApplication.getDaggerComponent().inject(this);

        // The mode must be settled before initViews, which branches on it. International builds
        // ignore the argument and offer pregnancy only or pregnancy-and-baby. Other builds pick
        // pregnancy or baby from the argument.
        if (getResources().getBoolean(R.bool.international_sign_up)) {
            signUpMode = getResources().getBoolean(R.bool.preg_phase_only) ? SignUpMode.PREGNANCY :
                    SignUpMode.PREGNANCY_AND_BABY;
        } else {
            signUpMode = signUpPregMode ? SignUpMode.PREGNANCY : SignUpMode.BABY;
        }

        // Order matters: the remote-config step runs last, so its co-registration values replace
        // those set from resources in initViews.
        initViews(view);
        initStateInsurerFields();
        initViewsWithFirebaseRemoteConfig();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On Lollipop and later the hints are applied after a 500 ms delay; on older versions they
        // are applied at once. setHints checks isAdded because the fragment may be gone when the
        // delayed call runs.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Handler handler = new Handler();
            handler.postDelayed(() -> setHints(), 500);
        } else {
            setHints();
        }
    }

    /**
     * Sets the floating hints of the text fields, with the date hint following the mode; the
     * combined mode uses the due-or-birth text. It then hides the keyboard.
     */
    final void setHints() {
        if (isAdded()) {
            mEmailHint.setHint(getString(R.string.email_hint));
            mPasswordHint.setHint(getString(R.string.password_hint_login));
            mScreenNameHint.setHint(getString(R.string.screen_name_hint));

            switch (signUpMode) {
                case PREGNANCY:
                    mBirthdateHint.setHint(getString(R.string.due_date));
                    break;
                case BABY:
                    mBirthdateHint.setHint(getString(R.string.birth_date));
                    break;
                default:
                    mBirthdateHint.setHint(getString(R.string.sign_up_due_date_or_birth_date));
                    break;
            }
            hideKeyboard();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reads the mode flag as soon as arguments arrive. A missing key gives false, which means
        // baby mode on non-international builds.
        signUpPregMode = args.getBoolean("sign_up_mode_preg");
    }

    private void initViews(View v) {
        mPasswordToggle = (ImageView) v.findViewById(R.id.password_toggle);
        // Selected means masked, so the password starts hidden; the toggle flips this state in
        // onClick.
        mPasswordToggle.setSelected(true);
        mEmail = (EditText) v.findViewById(R.id.email);
        mPassword = (EditText) v.findViewById(R.id.password);
        mPassword.getBackground().setColorFilter(getResources().getColor(R.color.grey),
                PorterDuff.Mode.SRC_ATOP);
        mBirthDate = (EditText) v.findViewById(R.id.birth_date);
        mEmailError = (TextView) v.findViewById(R.id.email_error);
        mPasswordError = (TextView) v.findViewById(R.id.password_error);
        mDateError = (TextView) v.findViewById(R.id.date_error);
        mSignup = (Button) v.findViewById(R.id.signup_button);
        mEmailHint = (TextInputLayout) v.findViewById(R.id.email_hint);
        mPasswordHint = (TextInputLayout) v.findViewById(R.id.password_hint);
        mPasswordHint.setTypeface(Typeface.DEFAULT);
        mBirthdateHint = (TextInputLayout) v.findViewById(R.id.birth_date_hint);
        mSpState = (Spinner) v.findViewById(R.id.state_spinner);
        mSpInsurer = (Spinner) v.findViewById(R.id.insurer_spinner);
        mLlyStateAndInsurer = (LinearLayout) v.findViewById(R.id.ly_maternity_benefits);
        mlyInsurer = (LinearLayout) v.findViewById(R.id.ly_insurer);
        mScreenName = (EditText) v.findViewById(R.id.screen_name);
        mScreenNameError = (TextView) v.findViewById(R.id.screen_name_error);
        mScreenNameHint = (TextInputLayout) v.findViewById(R.id.screen_name_hint);
        mScreenNameHint.setTypeface(Typeface.DEFAULT);
        screenNameContainer = (LinearLayout) v.findViewById(R.id.screen_name_container);
        coRegContainer = (LinearLayout) v.findViewById(R.id.signup_coreg);
        coRegCheckboxText = (TextView) v.findViewById(R.id.text_view_checkbox_text);
        mConfidentiality = (TextView) v.findViewById(R.id.tv_confidentiality);

        mEmployerAutoCompleteTextView = (AutoCompleteTextView) v.findViewById(R.id.employer_autocompleteView);
        mLyEmployer = (LinearLayout) v.findViewById(R.id.ly_employer);

        // The date field is driven by touch and focus listeners that open the picker instead of
        // the keyboard.
        mSignup.setOnClickListener(this);
        mPasswordToggle.setOnClickListener(this);
        mBirthDate.setOnTouchListener(this);
        mBirthDate.setOnFocusChangeListener(this);
        mSpInsurer.setOnItemSelectedListener(this);
        mSpState.setOnItemSelectedListener(this);

        dueDateText = (TextView) v.findViewById(R.id.text_view_calculate_due_date);
        dueDateText.setOnClickListener(this);

        TextView terms = (TextView) v.findViewById(R.id.terms_of_use);
        terms.setOnClickListener(this);
        TextView policy = (TextView) v.findViewById(R.id.privacy_policy);
        policy.setOnClickListener(this);

        cbrOptInCheckbox = (CheckBox) v.findViewById(R.id.checkbox_opt_in);
        coRegPrivacyUrl = getString(R.string.sign_up_preg_check_box_privacy_policy_url);
        coRegPolicy = (TextView) v.findViewById(R.id.text_view_coreg_policy);
        coRegPolicy.setOnClickListener(this);
        // Baby and combined modes rewrite the headers. Pregnancy mode keeps the layout texts and
        // only shows the co-registration block when its resource flag is set.
        switch (signUpMode) {
            case BABY:
                setUpBabyMode(v);
                break;
            case PREGNANCY_AND_BABY:
                setUpPregAndBabyMode(v);
                break;
            default:
                if (getResources().getBoolean(R.bool.sign_up_coreg_preg)) {
                    coRegContainer.setVisibility(View.VISIBLE);
                    coRegPolicy.setVisibility(View.VISIBLE);
                }
                break;
        }

        ((TextView) v.findViewById(R.id.header)).setTypeface(Typeface.
                createFromAsset(getActivity().getAssets(), getString(R.string.font_museo_slab_700)));
        ((TextView) v.findViewById(R.id.header_maternity_benefits)).setTypeface(Typeface.
                createFromAsset(getActivity().getAssets(), getString(R.string.font_museo_slab_700)));

        mPassword.setTypeface(Typeface.DEFAULT);
        setUpDatePicker();
        // Starts with every error hidden. This also re-enables the button and hides the host's
        // loading indicator.
        errorState(ErrorState.NONE);

        setEmployerAdaptor();
    }

    /**
     * Feeds the employer field from EmployerCustomAdaper. Picking a suggestion writes the
     * employer's name, moves the cursor to the end and closes the keyboard.
     */
    private void setEmployerAdaptor() {
        EmployerCustomAdaper employerCustomAdaper = new EmployerCustomAdaper(getActivity());
        mEmployerAutoCompleteTextView.setAdapter(employerCustomAdaper);
        mEmployerAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Employer employer = (Employer) parent.getItemAtPosition(position);
                mEmployerAutoCompleteTextView.setText(employer.getName());
                mEmployerAutoCompleteTextView.setSelection(mEmployerAutoCompleteTextView.getText().length());
                hideKeyboard();
            }
        });
    }


    /**
     * The state and insurer section is loaded only on US builds in pregnancy mode when remote
     * config enables it; loader 18 then fills the spinners through handleStateInsurerData. In any
     * other case the section is hidden right away. The screen name field is shown on US builds
     * when the experiment flag allows it.
     */
    private void initStateInsurerFields() {
        if (getResources().getBoolean(R.bool.is_US)
                && FirebaseUtil.getStateAndInsurer()
                && (signUpMode == SignUpMode.PREGNANCY)) {
            // restartLoader discards any earlier run with this id, and forceLoad starts the
            // background work at once.
            getActivity().getSupportLoaderManager().restartLoader(
                    18, null, this).forceLoad();

        } else {
            mLlyStateAndInsurer.setVisibility(View.GONE);
        }

        boolean showScreenName = getResources().getBoolean(R.bool.is_US)
                && optimizelyConfig.screenNameEnabled();
        screenNameContainer.setVisibility(showScreenName ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the state spinner to stateNameList, which must already be filled.
     */
    private void populateStateSpinners() {
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stateNameList);
        mSpState.setAdapter(stateAdapter);
    }

    /**
     * Baby mode sets baby headers and the birth-date hint and hides the due-date calculator link.
     * On builds with the baby co-registration flag, it also sets the baby checkbox text, policy
     * label and policy page.
     */
    private void setUpBabyMode(View v) {
        ((TextView) v.findViewById(R.id.header)).setText(getString(R.string.sign_up_header_baby));
        ((TextView) v.findViewById(R.id.sub_header)).setText(getString(R.string.sign_up_exerpt_baby));
        mBirthdateHint.setHint(getString(R.string.birth_date));
        dueDateText.setVisibility(View.GONE);

        if (getResources().getBoolean(R.bool.sign_up_coreg_baby)) {
            coRegContainer.setVisibility(View.VISIBLE);
            coRegCheckboxText.setText(getString(R.string.sign_up_baby_checkbox_text));
            coRegPolicy.setText(getString(R.string.sign_up_baby_check_box_privacy_policy));
            coRegPrivacyUrl = getString(R.string.sign_up_baby_check_box_privacy_policy_url);
            coRegPolicy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The combined mode only changes the header texts and the date hint. Co-registration stays as
     * the layout and later remote config set it.
     */
    private void setUpPregAndBabyMode(View v) {
        ((TextView) v.findViewById(R.id.header)).setText(getString(R.string.sign_up_header_preg_and_baby));
        ((TextView) v.findViewById(R.id.sub_header)).setText(getString(R.string.sign_up_exerpt_preg_and_baby));
        mBirthdateHint.setHint(getString(R.string.sign_up_due_date_or_birth_date));

    }

    /**
     * On US builds remote config decides co-registration per mode, with the combined mode read
     * under the baby key. The checkbox text arrives as HTML; its URL spans are swapped through
     * SpanUtil.LinkSpanConverter, and LinkMovementMethod lets the links respond to taps. The
     * policy URL and partner code replace the values set from resources.
     */
    private void initViewsWithFirebaseRemoteConfig() {
        if (getResources().getBoolean(R.bool.is_US)) {
            String mode = (signUpMode == SignUpMode.PREGNANCY) ? "preg" : "baby";
            coRegContainer.setVisibility(FirebaseUtil.getCoRegEnabled(mode) ? View.VISIBLE : View.GONE);
            coRegPolicy.setVisibility(FirebaseUtil.getCoRegEnabled(mode) ? View.VISIBLE : View.GONE);
            coRegPolicy.setText(FirebaseUtil.getCoRegPolicyLinkText(mode));
            coRegCheckboxText.setMovementMethod(LinkMovementMethod.getInstance());
            coRegCheckboxText.setText(
                    SpanUtil.replaceAll(
                            Html.fromHtml(FirebaseUtil.getCoRegText(mode)),
                            URLSpan.class,
                            new SpanUtil.LinkSpanConverter()));

            coRegPrivacyUrl = FirebaseUtil.getCoRegPolicyLinkUrl(mode);
            coRegPartner = FirebaseUtil.getCoRegPartnerCode(mode);
        }
    }

    /**
     * Clears every field's red tint and error text, then shows the one given; NONE only clears. It
     * also makes the button clickable and hides the loading indicator, so every failure leaves the
     * form ready for another try.
     */
    private void errorState(ErrorState state) {
        mSignup.setClickable(true);
        ((LoginSignupActivity) getActivity()).hideLoading();

        mEmail.getBackground().clearColorFilter();
        mPassword.getBackground().clearColorFilter();
        mBirthDate.getBackground().clearColorFilter();
        mScreenName.getBackground().clearColorFilter();

        mEmailError.setVisibility(View.GONE);
        mPasswordError.setVisibility(View.GONE);
        mDateError.setVisibility(View.GONE);
        mScreenNameError.setVisibility(View.GONE);

        switch (state) {
            case INVALID_EMAIL:
                mEmailError.setVisibility(View.VISIBLE);
                mEmailError.setText(getString(R.string.invalid_email));
                mEmail.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                break;
            case INVALID_PASS:
                mPasswordError.setVisibility(View.VISIBLE);
                mPasswordError.setText(getString(R.string.invalid_password));
                mPassword.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                break;
            case INVALID_DATE:
                mDateError.setVisibility(View.VISIBLE);
                mDateError.setText(getString(R.string.invalid_birthdate));
                mBirthDate.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                break;
            case DUPLICATE_EMAIL:
                mEmailError.setVisibility(View.VISIBLE);
                mEmailError.setText(getString(R.string.duplicate_email));
                mEmail.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                break;
            // Used for a rejection with no specific reason: the message goes under the password
            // field, and the email, password and date fields are all tinted.
            case INVALID_SIGNUP:
                mPasswordError.setVisibility(View.VISIBLE);
                mPasswordError.setText(getString(R.string.invalid_signup));
                mEmail.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                mPassword.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                mBirthDate.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                break;
            case INVALID_SCREEN_NAME:
                mScreenNameError.setVisibility(View.VISIBLE);
                mScreenNameError.setText(getString(R.string.invalid_screen_name));
                mScreenName.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                break;
            case DUPLICATE_SCREEN_NAME:
                mScreenNameError.setVisibility(View.VISIBLE);
                mScreenNameError.setText(getString(R.string.duplicate_screen_name));
                mScreenName.getBackground().setColorFilter(getResources().getColor(R.color.error_red),
                        PorterDuff.Mode.SRC_ATOP);
                break;
            default:
                break;
        }
    }

    /**
     * The screen name is optional, so null or empty passes. Otherwise it must be 3 to 20 word
     * characters with no underscore, which leaves ASCII letters and digits. For example, "mama2go"
     * passes, "ab" is too short and "new_mom" fails on the underscore.
     */
    boolean validUserName(String username) {
        boolean match = true;
        if (username != null && !username.equals("")) {
            String regex = "[\\w]{3,20}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(username);
            if (!matcher.matches() || username.contains("_")) {
                match = false;
            }
        }
        return match;
    }

    /**
     * Dispatches taps by view id. The three link views open their pages in WebViewActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_toggle:
                mPasswordToggle.setSelected(!mPasswordToggle.isSelected());
                // Changing the input type can also change the typeface, so the typeface is reset
                // to the default below. The cursor is then put back at the end of the text.
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | (mPasswordToggle.isSelected() ?
                        (InputType.TYPE_TEXT_VARIATION_PASSWORD) :
                        (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)));

                mPassword.setTypeface(Typeface.DEFAULT);
                //noinspection ConstantConditions
                mPassword.setSelection(mPassword.getText().toString().length());
                break;
            case R.id.text_view_calculate_due_date:
                decideDueDate();
                break;
            case R.id.text_view_coreg_policy:
                startActivity(WebViewActivity.getLaunchIntent(getActivity(), coRegPrivacyUrl));
                break;
            case R.id.signup_button:
                performSignup();
                break;
            case R.id.terms_of_use:
                startActivity(WebViewActivity
                        .getLaunchIntent(getActivity(), getString(R.string.terms_of_use_url)));
                break;
            case R.id.privacy_policy:
                startActivity(WebViewActivity
                        .getLaunchIntent(getActivity(), getString(R.string.privacy_policy_url)));
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus reaching the date field, for example by keyboard navigation, opens the picker just
        // as a touch does.
        if (v == mBirthDate && hasFocus) {
            mDatePickerDialog.show();
            hideKeyboard();
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mBirthDate) {
            mDatePickerDialog.show();
            hideKeyboard();
        }
        // Returning true consumes every touch on the date field, so the EditText itself never
        // reacts to it.
        return true;
    }

    /**
     * Builds the picker once, starting at the current date.
     */
    private void setUpDatePicker() {
        mCalendar = new GregorianCalendar();

        hideKeyboard();

        // On a pick the date is stored in mCalendar and written to the field in the app's short
        // format. performSignup later parses that text to check it.
        mDatePickerDialog = new PermTitleDatePickerDialog(getActivity(), (datePicker, year, month, dayOfMonth) -> {
                    mCalendar.set(year, month, dayOfMonth);
                    mBirthDate.setText(PregBabyDateTimeFormatUtil.getShortDateString(mCalendar.getTime(), getContext()));
                    ((LoginSignupActivity) getActivity())
                            .clearFocusAndHideKeyboard(mPassword.getWindowToken());
                },
                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DATE));

        // On dismiss, whether a date was picked or not, the picker is reset to mCalendar. It then
        // reopens on the stored date rather than on one the user scrolled to and abandoned.
        mDatePickerDialog.setOnDismissListener(dialogInterface -> {
            ((LoginSignupActivity) getActivity())
                    .clearFocusAndHideKeyboard(mPassword.getWindowToken());
            mDatePickerDialog.getDatePicker().updateDate(mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
        });

        setDatePickerRange(mDatePickerDialog);
        mDatePickerDialog.setPermanentTitle("");
        mDatePickerDialog.setCancelable(true);
    }

    /**
     * Sets the selectable span by mode. The earliest date is tomorrow for pregnancy (the start of
     * today before Lollipop), or one second before the start of the day 16 years back for baby and
     * combined modes. The latest is the end of today for baby mode; for pregnancy and combined
     * modes it is the end of the day 280 days ahead, or 287 with the french_birth flag.
     */
    private void setDatePickerRange(DatePickerDialog datePickerDialog) {
        Calendar cal = getStartOfDayToday();

        switch (signUpMode) {
            case PREGNANCY:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    cal.add(Calendar.DATE, PLUS_ONE_DAY);
                }
                break;
            case BABY:
            case PREGNANCY_AND_BABY:
                cal.add(Calendar.YEAR, MINUS_SIXTEEN_YEARS);
                cal.add(Calendar.SECOND, MINUS_ONE_SECOND);
                break;
        }
        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());

        // Takes a fresh start of today, because the first calendar was shifted to set the minimum.
        cal = getStartOfDayToday();
        if (signUpMode == SignUpMode.PREGNANCY || signUpMode == SignUpMode.PREGNANCY_AND_BABY) {
            cal.add(Calendar.DAY_OF_YEAR, FUTURE_DUE_DATE);
            if (getResources().getBoolean(R.bool.french_birth)) {
                cal.add(Calendar.DAY_OF_YEAR, FRENCH_ADJUSTMENT);
            }
        }

        // getEndOfDay moves the limit to 23:59:59.999, so the whole last day stays selectable.
        datePickerDialog.getDatePicker().setMaxDate(getEndOfDay(cal).getTimeInMillis());
    }

    /**
     * Returns calendar for start of day today.
     *
     * @return calendar
     */
    private static Calendar getStartOfDayToday() {
        // Uses the default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Returns calendar for end of day given day.
     *
     * @param calendar Calendar for which to return end of day.
     * @return calendar
     */
    private static Calendar getEndOfDay(Calendar calendar) {
        // Changes and returns the calendar passed in rather than a copy.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    /**
     * Puts a DueDateFragment over this one in fragment_container and adds it to the back stack, so
     * Back returns to the form.
     */
    public void decideDueDate() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new DueDateFragment())
                .addToBackStack(null).commit();
    }

    /**
     * Takes a date computed elsewhere: it keeps the given Calendar object itself as mCalendar,
     * shows it in the date field and moves the picker to it. On Lollipop and later the text is set
     * after 500 ms, as with the hints in onResume.
     */
    public void setDueDate(Calendar mCalendar) {
        this.mCalendar = mCalendar;

        String dateString = PregBabyDateTimeFormatUtil.getShortDateString(mCalendar.getTime(), getContext());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Handler handler = new Handler();
            handler.postDelayed(() -> mBirthDate.setText(dateString), 500);
        } else {
            mBirthDate.setText(dateString);
        }

        // The picker is updated at once, so it already shows the new date while the text is still
        // pending.
        mDatePickerDialog.getDatePicker().updateDate(mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
    }

    /**
     * Validates in a fixed order (email, password, empty date, screen name, then date format) and
     * shows only the first error found. If all checks pass, it packs the values into a Bundle and
     * starts loader 17.
     */
    private void performSignup() {
        // Clears old errors first. errorState also re-enables the button, so the button is
        // disabled only after this call, and any later errorState call enables it again.
        errorState(ErrorState.NONE);
        mSignup.setClickable(false);
        ((LoginSignupActivity) getActivity()).showLoading();
        ((LoginSignupActivity) getActivity()).clearFocusAndHideKeyboard(mPassword.getWindowToken());

        final String userEmail = mEmail.getText().toString();
        String userPassword = mPassword.getText().toString();
        String userScreenName = mScreenName.getText().toString();

        if (!Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
            errorState(ErrorState.INVALID_EMAIL);
        } else if (!validPassword(userPassword, getString(R.string.content_locale))) {
            errorState(ErrorState.INVALID_PASS);
        } else if (mBirthDate.getText().toString().isEmpty()) {
            errorState(ErrorState.INVALID_DATE);
        } else if (!validUserName(userScreenName)) {
            errorState(ErrorState.INVALID_SCREEN_NAME);
        } else {
            try {
                // Parsed only to prove the text is a valid date; the values sent come from
                // mCalendar.
                PregBabyDateTimeFormatUtil.parseShortDate(mBirthDate.getText().toString(), getContext());
            } catch (ParseException e) {
                errorState(ErrorState.INVALID_DATE);
                return;
            }

            int childYear = mCalendar.get(Calendar.YEAR);
            int childMonth = mCalendar.get(Calendar.MONTH);
            int childDay = mCalendar.get(Calendar.DATE);
            boolean optInShown = false;

            if (signUpMode == SignUpMode.BABY) {
                optInShown = getResources().getBoolean(R.bool.sign_up_coreg_baby);
            } else if (signUpMode == SignUpMode.PREGNANCY) {
                optInShown = getResources().getBoolean(R.bool.sign_up_coreg_preg);
            }
            if (getResources().getBoolean(R.bool.is_US) && signUpMode != SignUpMode.PREGNANCY_AND_BABY) {
                optInShown = coRegContainer.getVisibility() == View.VISIBLE;
            }

            // The checkbox counts only where it is shown: on US builds as remote config sets it,
            // elsewhere as the resource flag marks it. In pregnancy-and-baby mode optIn is always
            // false.
            boolean optIn = optInShown && cbrOptInCheckbox.isChecked();

            // Arguments for SignupLoader. child_month stays zero-based, as Calendar holds it.
            Bundle args = new Bundle();
            args.putString("user_email", userEmail);
            args.putString("user_password", userPassword);
            args.putInt("child_year", childYear);
            args.putInt("child_month", childMonth);
            args.putInt("child_day", childDay);
            args.putBoolean("opt-in", optIn);
            // baby_opt_in only says that the mode is baby. It is true even when the checkbox is
            // unchecked.
            args.putBoolean("baby_opt_in", signUpMode == SignUpMode.BABY);
            args.putString("co_reg_partner", coRegPartner);
            if (!TextUtils.isEmpty(userScreenName)) {
                args.putString("screen_name", userScreenName);
            }

            // May be null when the state spinner never reported a selection, as when the state
            // section was not loaded.
            args.putString("state_code", selectedStateCode);

            // When no state selection has happened, the flag is still false. In that case
            // insurer_id is sent as null and any typed employer name is still sent.
            if (!insurerEmployerVisibilitySwitch) {
                args.putString("insurer_id", selectedInsurerId);
                if (!TextUtils.isEmpty(mEmployerAutoCompleteTextView.getText().toString())) {
                    args.putString(KEY_EMPLOYER, mEmployerAutoCompleteTextView.getText().toString());
                }
            }
            // The result comes back in onLoadFinished and is handled by handleSignup.
            getActivity().getSupportLoaderManager().restartLoader(
                    17, args, this).forceLoad();
        }

    }

    /**
     * A password needs to be at least 8 characters long and may not exceed 250 characters.
     * For the en_US locale it also needs characters from at least two of the classes
     * letters, digits and other characters.
     *
     * @param userPassword
     * @param locale
     * @return
     */
    boolean validPassword(String userPassword, String locale) {
        // Example for en_US: "abcdefgh" has letters only and fails, "abcdefg1" and "1234567!"
        // pass, and "!!!!!!!!" fails with special characters alone. In other locales any 8 to 250
        // characters pass.
        boolean validPassword = userPassword.length() >= 8 && userPassword.length() <= 250;

        if (validPassword && "en_US".equals(locale)) {
            boolean containsNumericValue = userPassword.matches(".*\\d+.*");
            boolean containsAlphabeticValue = userPassword.matches(".*[a-zA-Z]+.*");
            // Anything outside ASCII letters and digits counts as special, including spaces and
            // accented letters.
            boolean containsSpecialValue = userPassword.matches(".*[^a-zA-Z0-9]+.*");

            validPassword = (containsAlphabeticValue && containsNumericValue) ||
                    (containsSpecialValue && (containsAlphabeticValue || containsNumericValue));
        }

        return validPassword;
    }

    /**
     * Maps the two loader ids to their loaders. Any other id yields null.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        AsyncTaskLoader loader = null;
        switch (id) {
            case 17:
                loader = new SignupLoader(getActivity(), args);
                break;
            case 18:
                loader = new StateInsurerLoader(getActivity());
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Results that arrive after the fragment was detached are dropped, since the handlers need
        // the activity and resources.
        if (!isAdded()) {
            return;
        }
        ((LoginSignupActivity) getActivity()).hideLoading();
        switch (loader.getId()) {
            case 17:
                handleSignup(data);
                break;
            case 18:
                handleStateInsurerData(data);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * A null or empty result hides the whole state and insurer section. Otherwise the lists are
     * built and the state spinner is filled; the insurer spinner is filled when onItemSelected
     * reports a state.
     */
    private void handleStateInsurerData(Object data) {
        stateInsurerList = (List<StateInsurerModel>) data;
        if (stateInsurerList != null && stateInsurerList.size() > 0) {
            mLlyStateAndInsurer.setVisibility(View.VISIBLE);
            fillStateNameListAndStateInsurerMap(stateInsurerList);
            populateStateSpinners();

        } else {
            mLlyStateAndInsurer.setVisibility(View.GONE);
        }
    }


    /**
     * Any result that is not a BCMember, including null, is a generic failure. A member with no
     * error message is a success. The error keys for a taken email or screen name get their own
     * messages, and any other message falls back to the generic one.
     */
    private void handleSignup(Object data) {
        if (data != null && data instanceof BCMember) {
            BCMember member = (BCMember) data;
            if (member.errorMessage == null || member.errorMessage.isEmpty()) {
                // The member view model is set before the tracking events, which read
                // application.getMember(), and before the host signs in.
                application.setMemberViewModel(new MemberViewModel(member, -1L));
                fireAfterSignUpSuccessfulEvents();
                ((LoginSignupActivity) getActivity()).signIn();

            } else {
                if (member.errorMessage.equals("member.emailAddress.duplicate")) {
                    errorState(ErrorState.DUPLICATE_EMAIL);
                } else if (member.errorMessage.equals("member.screenName.duplicate")) {
                    errorState(ErrorState.DUPLICATE_SCREEN_NAME);
                } else {
                    errorState(ErrorState.INVALID_SIGNUP);
                }
            }

        } else {
            errorState(ErrorState.INVALID_SIGNUP);
        }
    }


    /**
     * Runs the analytics, Optimizely and Facebook sign-up events in that order.
     */
    private void fireAfterSignUpSuccessfulEvents() {
        trackSignUp();
        trackSignUpOptimizely();
        trackSignUpFacebook();
    }

    /**
     * Any window token of this screen works for hiding the keyboard, so the password field's token
     * is used. Nothing happens when no input service is returned.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mPassword.getWindowToken(), 0);
        }
    }

    /**
     * Builds the analytics page name from the mode, for example "Sign Up or Login | Sign Up Baby".
     */
    public String getPageName() {
        String pageName = "Sign Up or Login | ";
        switch (signUpMode) {
            case PREGNANCY:
                pageName += "Sign Up Pregnancy";
                break;
            case BABY:
                pageName += "Sign Up Baby";
                break;
            case PREGNANCY_AND_BABY:
                pageName += "Sign Up Pregnancy & Baby";
                break;
        }
        return pageName;
    }

    /**
     * Reads the checkbox whether or not it was shown.
     */
    private String getIfUserOptedIn() {
        return cbrOptInCheckbox.isChecked() ? "Opt-in" : "Opt-out";
    }

    /**
     * Builds extra attributes for the sign-up event. On US builds co-registration status comes
     * from remote config for the mode; the combined mode uses the baby key but sets neither
     * PregCoReg nor BabyCoReg. On other builds all four co-registration keys are N/A.
     */
    private HashMap<String, String> getLocalyticsAttributes() {
        HashMap<String, String> attrs = new HashMap<>();
        if (getResources().getBoolean(R.bool.is_US)) {

            String mode = (signUpMode == SignUpMode.PREGNANCY) ? "preg" : "baby";
            String coRegEnableCheck = FirebaseUtil.getCoRegEnabled(mode) ? "Enabled" : "Disabled";

            attrs.put("CoRegOptIn", getIfUserOptedIn());
            attrs.put("CoRegPartner",
                    coRegEnableCheck.equals("Enabled") ?
                            FirebaseUtil.getCoRegPartnerCode(mode) : "N/A");

            if (signUpMode == SignUpMode.PREGNANCY) {
                attrs.put("PregCoReg", coRegEnableCheck);
                attrs.put("BabyCoReg", "N/A");
            } else if (signUpMode == SignUpMode.BABY) {
                attrs.put("BabyCoReg", coRegEnableCheck);
                attrs.put("PregCoReg", "N/A");
            }
        } else {
            attrs.put("PregCoReg", "N/A");
            attrs.put("BabyCoReg", "N/A");
            attrs.put("CoRegOptIn", "N/A");
            attrs.put("CoRegPartner", "N/A");
        }

        // For en_US the member id is sent prefixed by the locale, for example "en_US,12345".
        if (getResources().getString(R.string.content_locale).equals("en_US")) {
            final String bcMemberId =
                    getString(R.string.content_locale) + "," + Long.toString(application.getMember().getBcMemberId());
            attrs.put("bcMemberId", bcMemberId);
        }

        attrs.put("local", getString(R.string.content_locale));
        // The user stage is computed from the member's active child at today's date in storage
        // format, so the member must have an active child.
        ChildViewModel child = application.getMember().getActiveChild();
        attrs.put("User stage", child.getBaseUserStage(
                ageUpdateUtil.getTodayStageDay(FacebookSdk.getApplicationContext(), child,
                        PregBabyDateTimeFormatUtil.getStorageDateString(new Date()))));

        return attrs;
    }

    /**
     * Logs a custom signUp event and the Facebook SDK's standard completed-registration event
     * name.
     */
    private void trackSignUpFacebook() {
        AppEventsLogger logger = AppEventsLogger.newLogger(getContext());
        logger.logEvent("signUp");
        logger.logEvent("fb_mobile_complete_registration");
    }

    /**
     * Sets custom dimensions from the member and the first user stage. It then sends one event
     * through Tracker, tagged for Omniture and Localytics, with the analytics tracking id as event
     * 71, and finally updates the Localytics profile.
     */
    private void trackSignUp() {
        Tracker.setCustomDimensions(
                CustomDimensionUtil.getCustomDimensions(
                        FacebookSdk.getApplicationContext(),
                        application.getMember(),
                        datastore.getFirstUserStage()));

        Tracker.init(getActivity(), application.getMember(), "Signup Event", "Omniture", "Localytics")
                .setEvent("MPBT | signUp")
                .setInteractionName("signUp")
                .setEvent71(Analytics.getTrackingIdentifier())
                .setUserName(application.getMember().getFirstName())
                .setLocale(getString(R.string.content_locale))
                .setCustomLocalyticsAttributes(getLocalyticsAttributes())
                .track();

        Tracker.trackLocalyticsProfile(getActivity(), application.getMember(), datastore);
    }


    /**
     * Always records completion, then one extra event for each optional field filled: a screen
     * name, an insurer other than the placeholder id "0", and an employer.
     */
    private void trackSignUpOptimizely() {
        Optimizely.trackEvent(getResources().getString(R.string.sign_up_completed_event));

        if (!TextUtils.isEmpty(mScreenName.getText().toString())) {
            Optimizely.trackEvent(getResources().getString(R.string.screen_name_selected_event));
        }
        if (selectedInsurerId != null && !selectedInsurerId.equals(DEFAULT_INSURER_ID)) {
            Optimizely.trackEvent(getResources().getString(R.string.insurer_selected_event));
        }
        if (!TextUtils.isEmpty(mEmployerAutoCompleteTextView.getText().toString())) {
            Optimizely.trackEvent(getResources().getString(R.string.employer_selected));
        }
    }

    private void fillStateNameListAndStateInsurerMap(List<StateInsurerModel> stateInsurerList) {
        if (stateInsurerList == null || stateInsurerList.size() > 0) {
            for (int index = 0; index < stateInsurerList.size(); index++) {
                StateInsurerModel stateInsurerModelDefault = new StateInsurerModel();
                StateInsurerModel stateInsurerModelNotInUS = new StateInsurerModel();
                InsurersDataModel insurersDataModel = new InsurersDataModel();
                List<InsurersDataModel> insurersDataModelListDefault = new ArrayList<>();
                List<InsurersDataModel> insurersDataModelListNotInUs = new ArrayList<>();
                insurersDataModel.setId(DEFAULT_INSURER_ID);
                insurersDataModel.setName(DEFAULT_INSURER_HELPER_TEXT);
                // The loop runs over the list while it grows. At index 0 it inserts the two extra
                // rows, so the first loaded state moves to index 2 and is reached later with the
                // rest; with three loaded states the loop visits five rows.
                if (index == 0) {
                    stateInsurerModelDefault.setName(DEFAULT_STATE_HELPER_TEXT);
                    stateInsurerModelDefault.setCode(STATE_NOT_SELECTED_CODE);
                    insurersDataModelListDefault.add(insurersDataModel);
                    stateInsurerModelDefault.setInsurers(insurersDataModelListDefault);
                    stateInsurerList.add(0, stateInsurerModelDefault);
                    stateInsurerModelNotInUS.setName(DONT_LIVE_IN_US);
                    stateInsurerModelNotInUS.setCode(DONT_LIVE_IN_US_CODE);
                    insurersDataModelListNotInUs.add(insurersDataModel);
                    stateInsurerModelNotInUS.setInsurers(insurersDataModelListNotInUs);
                    stateInsurerList.add(1, stateInsurerModelNotInUS);

                } else {
                    stateInsurerList.get(index).getInsurers().add(0, insurersDataModel);
                }
                // Names are appended in list order, which keeps stateNameList aligned with
                // stateInsurerList.
                stateNameList.add(stateInsurerList.get(index).getName());
                hashMapStateInsurers.put(stateInsurerList.get(index).getName(),
                        stateInsurerList.get(index).getInsurers());
            }
        }
    }

    /**
     * Handles both spinners. The first child is the view showing the current selection, and its
     * text is set to 18sp.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) parent.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        if (parent == mSpState) {
            // The position indexes stateInsurerList and stateNameList alike. A new state rebuilds
            // the insurer spinner from that state's rows, placeholder first, and decides whether
            // the insurer, confidentiality note and employer field are shown.
            selectedStateCode = stateInsurerList.get(position).getCode();
            ArrayAdapter<String> stateAdapter =
                    new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                            getInsurers(stateNameList.get(position)));
            insurerEmployerVisibilitySwitch = selectedStateCode.equals(STATE_NOT_SELECTED_CODE) ||
                    selectedStateCode.equals(DONT_LIVE_IN_US_CODE);
            mlyInsurer.setVisibility(insurerEmployerVisibilitySwitch ? View.GONE : View.VISIBLE);
            mConfidentiality.setVisibility(insurerEmployerVisibilitySwitch ? View.GONE : View.VISIBLE);
            setEmployerVisibility(insurerEmployerVisibilitySwitch);
            mSpInsurer.setAdapter(stateAdapter);

        } else if (parent == mSpInsurer) {
            // The insurer row is found through the selected state's name and the position. The two
            // match because getInsurers builds the spinner list in the map list's order.
            selectedInsurerId = hashMapStateInsurers.get(mSpState.getSelectedItem().toString())
                    .get(position).getId();

        }
    }

    /**
     * The employer field changes only in pregnancy mode, and only when the experiment flag or
     * remote config enables it. It is hidden for the placeholder or not-in-US state and shown
     * otherwise. With neither flag, its visibility is left as it was.
     */
    private void setEmployerVisibility(boolean insurerEmployerVisibilitySwitch) {
        if (optimizelyConfig.employerFieldEnabled() && signUpMode == SignUpMode.PREGNANCY) {
            mLyEmployer.setVisibility(insurerEmployerVisibilitySwitch ? View.GONE : View.VISIBLE);
        } else {
            if (FirebaseUtil.getEmployer() && (signUpMode == SignUpMode.PREGNANCY)) {
                mLyEmployer.setVisibility(insurerEmployerVisibilitySwitch ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Replaces insurerList with the insurer names of the given state, in the map's order.
     */
    private List<String> getInsurers(String state) {
        insurerList = new ArrayList<>();
        List<InsurersDataModel> insurersDataModelList = hashMapStateInsurers.get(state);
        for (InsurersDataModel insurersDataModel : insurersDataModelList) {
            insurerList.add(insurersDataModel.getName());
        }
        return insurerList;
    }

    /**
     * Nothing is done here, so the stored state code and insurer id keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
