/*
 * Signs up an account off the main thread and returns the resulting member. The constructor first
 * injects the service and datastore, then copies each signup field out of the argument bundle.
 * loadInBackground picks the plain or the opt-in signup call by the opt-in flag. Any exception
 * becomes an error member instead of being thrown.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.Datastore;

import javax.inject.Inject;

public class SignupLoader extends AsyncTaskLoader<BCMember> {

    public static final String USER_EMAIL = "user_email";
    public static final String USER_PASS = "user_password";
    public static final String CHILD_YEAR = "child_year";
    public static final String CHILD_MONTH = "child_month";
    public static final String CHILD_DAY = "child_day";

    public static final String OPT_IN = "opt-in";
    public static final String BABY_OPT_IN = "baby_opt_in";
    public static final String CO_REG_PARTNER = "co_reg_partner";

    public static final String STATE_CODE = "state_code";
    public static final String INSURER_ID = "insurer_id";

    public static final String SCREEN_NAME = "screen_name";
    private static final String LEAD_SOURCE_FALLBACK = "mobile-app:preg-baby:Android";

    /**
     * This field and datastore are set by the injection call in the constructor, before
     * loadInBackground reads them.
     */
    @Inject
    AuthServiceXml authServiceXml;

    @Inject
    Datastore datastore;
    private String email;
    private String password;
    private int year;
    private int month;
    private int day;
    private boolean isOptIn;
    private boolean isBabyOptIn;
    private String mStateCode;
    private String mInsurerId;
    private String screenName;
    private String coRegPartner;
    private String employerName;

    public SignupLoader(Context context, Bundle args) {
        super(context);
        //noinspection ConstantConditions
        PregBabyApplication.getDaggerComponent().inject(this);

        email = args.getString(USER_EMAIL);
        password = args.getString(USER_PASS);
        // Bundle.getInt returns 0 for a missing key, so an absent date part reaches the service as
        // zero.
        year = args.getInt(CHILD_YEAR);
        month = args.getInt(CHILD_MONTH);
        day = args.getInt(CHILD_DAY);
        isOptIn = args.getBoolean(OPT_IN, false);
        isBabyOptIn = args.getBoolean(BABY_OPT_IN, false);
        mStateCode = args.getString(STATE_CODE);
        mInsurerId = args.getString(INSURER_ID);
        screenName = args.getString(SCREEN_NAME, null);
        coRegPartner = args.getString(CO_REG_PARTNER);
        // This value is read under a literal key, not one of the constants above, so callers must
        // use exactly this string.
        employerName = args.getString("employerName");
    }

    @Override
    public BCMember loadInBackground() {
        BCMember member;

        // Only the opt-in call sends isBabyOptIn and coRegPartner; the plain call leaves both
        // unused.
        try {
            member = !isOptIn ? authServiceXml.signUp(email, password, year, month, day, getLeadSource(), datastore, mStateCode,
                    mInsurerId, screenName, employerName) :
                    authServiceXml.signUpOptIn(email, password, year, month, day, getLeadSource(), datastore, isBabyOptIn, coRegPartner,
                            mStateCode, mInsurerId, screenName, employerName);
        } catch (Exception e) {
            // Every exception becomes an error member. Its message comes from the exception's
            // cause, or from the exception itself when it has no cause.
            member = BCMember.getErrorMember((e.getCause() != null ? e.getCause() : e).getMessage());
        }
        // The catch path always gives a member; the success path returns whatever the service call
        // returns.
        return member;
    }

    /**
     * This always returns the fixed fallback, so both signup calls get the same lead source.
     */
    private String getLeadSource() {
        return LEAD_SOURCE_FALLBACK;
    }
}
