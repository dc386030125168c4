/*
 * Gates entry to the app behind login, signup, a due date calculator or a skip, swapping reusable
 * fragments into the app_gating_body container as the user moves between them. The fragments
 * report back through the listener callbacks here. A successful login or signup stores the member
 * on the application and clears any due date saved in preferences, then nextIntent picks the next
 * activity and closes this one. A login whose account due date falls on a different day from the
 * saved one sets mReconcileDueDate, which routes the user to due date selection. The activity
 * finishes itself on pause unless it has just opened a page it expects to return from.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.model.Member;
import com.fenvetix.calendarapp.app.BaseAppGatingActivity;
import com.fenvetix.calendarapp.app.LoginFragment;
import com.fenvetix.calendarapp.app.SignupLoginMenuListener;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.WebContentActivity;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import org.joda.time.DateTime;

/**
 * PregSignupLoginActivity hosts authentication fragments.
 * <p>View flow starts with PregIsMemberFragment, from which the user can go to
 * the login, signup or calculate due date fragments, or skip.
 * <p>A successful login calls @onLogin, a successful signup calls @onSignup.
 */
@TrackPageView("Member Selection")
public class PregSignupLoginActivity extends BaseAppGatingActivity
                               implements SignupLoginMenuListener, PregSignupLoginListener {

  // Constants ----------------------------------------------------------------

  private final static String LOGTAG = PregSignupLoginActivity.class.getName();
  public final static String LEGACY_DUEDATE_EXTRA = "legacy_user_extra";

  /**
   * The datastore is obtained at construction; its skipped flag decides routing in nextIntent.
   */
  private final PregDatastore mDatastore = PregDatastore.getInstance(this);

  // Set up reusable fragments.
  private final LoginFragment mLoginFragment = new LoginFragment();
  /**
   * The same fragment instances are reused on each visit. This lets onDueDateCalculated call
   * mSignupFragment for tracking before that fragment is shown.
   */
  private final PregSignupFragment mSignupFragment = new PregSignupFragment();
  private final CalculateDueDateFragment mCalculateDueDateFragment = new CalculateDueDateFragment();

  // Fields -------------------------------------------------------------------

  private boolean mShouldFinish = true;

  /**
   * Non-null only after a login whose account due date and saved due date fall on different days;
   * it holds the saved date that needs reconciling.
   */
  private DateTime mReconcileDueDate;

  private PregnancyTrackerApplication mApplication;

  // onCreate -----------------------------------------------------------------

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mApplication = (PregnancyTrackerApplication)getApplication();

    // The first screen is added only on first creation. After recreation, the fragment manager
    // restores whichever screen was showing.
    if (savedInstanceState == null){
      // Go to first preg screen.
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      PregIsMemberFragment newFragment = new PregIsMemberFragment();
      transaction.replace(R.id.app_gating_body, newFragment);
      transaction.commit();
    }
  }

  // onResume -----------------------------------------------------------------

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is re-armed on every resume, so clearing it for one outside page spares the
    // activity for that single pause only.
    mShouldFinish = true;
  }

  // onPause ------------------------------------------------------------------

  @Override
  protected void onPause() {
    super.onPause();
    // Any pause that was not preceded by clearing the flag finishes the activity.
    if (mShouldFinish) finish();
  }

  // SignupLoginListener impl -------------------------------------------------

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onSignup(Member member) {
    // A null member is ignored: nothing is stored and no navigation happens.
    if (member != null) {
      mApplication.setMember(member);
      // After a successful sign up, clear any due date saved in prefs.
      DateTime dueDateFromPrefs = mApplication.getDueDateFromPrefs();
      // Unlike onLogin, signup does not compare dates; the saved date is simply discarded.
      if (dueDateFromPrefs != null) {
        mApplication.clearDueDatePref();
      }

      TrackingHelper.getInstance().trackSimpleEvent("signUp", this);
      TrackingHelper.getInstance().trackFacebookEvent("signUp");

      // The member's baby birth date is logged as the reference date of the new account.
      Log.d(LOGTAG, "signup with email: " + member.getEmailAddress() + " refDate: " +
            member.getBaby().getBirthDate().toString());
      nextIntent();
    }
  }

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onLogin(Member member) {
    if (member != null) {
      mApplication.setMember(member);
      DateTime dueDateFromPrefs = mApplication.getDueDateFromPrefs();
      DateTime dueDateFromMember = mApplication.getDueDateFromMember();
      // Dates are compared after withMillisOfDay(0), so two values on the same day at different
      // times count as equal. If either date is missing, there is nothing to reconcile.
      if (dueDateFromMember != null && dueDateFromPrefs != null) {
        // If both dates exist and are different, the user should reconcile.
        if (!dueDateFromMember.withMillisOfDay(0).equals(
            dueDateFromPrefs.withMillisOfDay(0))) {
          mReconcileDueDate = dueDateFromPrefs;
        }
      }
      // The saved date is cleared whether or not it matched; when it differed, it survives only in
      // mReconcileDueDate.
      if (dueDateFromPrefs != null) {
        mApplication.clearDueDatePref();
      }

      TrackingHelper.getInstance().trackSimpleEvent("login", this);
      TrackingHelper.getInstance().trackFacebookEvent("login");

      Log.d(LOGTAG, "login with email: " + member.getEmailAddress());
      nextIntent();
    }
  }

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onGoToLoginClicked() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.app_gating_body, mLoginFragment);
    transaction.commit();
    Log.d(LOGTAG, "Login Clicked");
  }

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onGoToSignupClicked() {
    // Plain signup takes the same path, with no preset due date.
    onSignupOptionClicked(null);
  }

  /**
   * <p> {@inheritDoc }
   */
  public void onSignupOptionClicked(DateTime dueDate) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.app_gating_body, mSignupFragment);
    transaction.commit();
    // setRefDate on PregSignupFragment also triggers that fragment's own tracking for non-null
    // dates.
    if (dueDate != null) {
      mSignupFragment.setRefDate(dueDate);
    }
    Log.d(LOGTAG, "Signup Clicked");
  }

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onGoToForgotPasswordClicked() {
    Intent i = new Intent(getBaseContext(), WebContentActivity.class);
    i.putExtra("url", getResources().getString(R.string.forgot_password));
    i.putExtra("extra_tracking_page_name", "Forgot My Password");
    startActivity(i);
    // Clearing the flag keeps this activity alive while the web page is on top.
    mShouldFinish = false;
    Log.d(LOGTAG, "Forgot Password Clicked");
  }

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onSkipOptionClicked() {
    // The skipped flag is stored first because nextIntent reads it to choose the main screen.
    mDatastore.setSkipped(true);
    nextIntent();
  }

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onGoToCalculateDueDateClicked() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.app_gating_body, mCalculateDueDateFragment);
    transaction.commit();
    Log.d(LOGTAG, "Signup Clicked");
  }

  /**
   * <p> {@inheritDoc }
   */
  @Override
  public void onDueDateCalculated(DateTime dueDate) {
    // Track calculate button separately from date select button.
    mSignupFragment.trackDueDateSelected(PregSignupFragment.DueDateSelectMethod.FROM_LAST_PERIOD, dueDate);
    // Then shows the signup form with the calculated date preset.
    onSignupOptionClicked(dueDate);
  }

  // Navigation ---------------------------------------------------------------

  protected void nextIntent() {
    Intent i;
    // Skipped users, and members who have a due date and nothing to reconcile, go to
    // PregMainTabActivity. Everyone else, such as a login whose saved date differed, goes to due
    // date selection.
    DateTime memberDueDate = mApplication.getDueDateFromMember();
    mApplication.getDueDateFromPrefs();
    if (mDatastore.isSkipped()) {
      i = new Intent(getBaseContext(), PregMainTabActivity.class);
    } else if (mReconcileDueDate == null && memberDueDate != null) {
      // If user is logging in with existing account, go to main.
      i = new Intent(getBaseContext(), PregMainTabActivity.class);
    } else {
      i = new Intent(getBaseContext(), RegGatedDueDateSelectionActivity.class);
      if (mReconcileDueDate != null) {
        // The reconcile date is passed to the selection screen as an extra under
        // reconcile_duedate_extra.
        i.putExtra("reconcile_duedate_extra", mReconcileDueDate);
      }
    }
    startActivity(i);
    // Finishing here keeps the gate out of the back stack once the next screen starts.
    finish();
  }

  @Override
  protected void privacyPolicyClicked(View v) {
    super.privacyPolicyClicked(v);
    // The flag is cleared after the superclass handles the click, so the following pause does not
    // finish the activity.
    mShouldFinish = false;
  }

  @Override
  protected void termsClicked(View v) {
    super.termsClicked(v);
    mShouldFinish = false;
  }
}
