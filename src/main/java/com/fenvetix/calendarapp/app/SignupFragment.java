/*
 * Sign-up screen fragment with email, password and reference-date fields. Email is validated
 * first, then password. When both pass, a RegisterMember service is taken from the application's
 * injector and run asynchronously behind a fullscreen spinner. The created Member is then handed
 * to the host activity. onAttach casts the host to SignupLoginListener and
 * SignupLoginMenuListener, which carry error display and navigation. The signup button stays
 * unclickable from a click until a validation failure or a service error.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.model.Member;
import com.fenvetix.app.service.RegisterMember;
import com.fenvetix.app.service.exception.BcServiceErrorCode;
import com.fenvetix.app.service.util.AsyncServiceExecutor;
import com.fenvetix.app.widget.FullscreenSpinnerHelper;
import com.fenvetix.app.widget.JodaDatePickerDialog;
import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.google.inject.Injector;

import java.util.Locale;

import org.joda.time.DateTime;

@TrackPageView(value = "Sign Up")
public class SignupFragment extends BaseSignupLoginFragment {
	private EditText mEmailView;
	private EditText mPasswordView;
	private TextView mRefDateView;
	private TextView mSignupButton;
	/**
	 * Date picked in the dialog; it stays null until the user picks one and is sent as the birth
	 * date as is.
	 */
	private DateTime mRefDate;
	private DateTime mRefDateHint;
	private String mRegLoc = "";
	private Activity mParentActivity;
	private SignupLoginListener mSignupLoginListener;
	private SignupLoginMenuListener mGoToLoginButtonListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.signup, container, false);

		mPasswordView = (EditText) v.findViewById(R.id.signup_password);
		mEmailView = (EditText) v.findViewById(R.id.signup_email);

		mRefDateView = (TextView) v.findViewById(R.id.signup_birth_date);

		mSignupButton = (TextView) v.findViewById(R.id.setup_submit_button);

		// Focusing the date field only clears errors; the picker opens from the click listener
		// below.
		mRefDateView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					refDateClicked(v);
				}
			}
		});
		// The default typeface is kept while the transformation masks the characters.
		mPasswordView.setTypeface(Typeface.DEFAULT);
		mPasswordView.setTransformationMethod(new PasswordTransformationMethod());

		// Login button onclick event listener
		View loginbutton = v.findViewById(R.id.login_button_on_signup_view);
		loginbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSignupLoginListener.hideErrorMessage();
				mGoToLoginButtonListener.onGoToLoginClicked();
			}
		});

		mSignupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSignupLoginListener.hideErrorMessage();
				onSignupClicked(v);
			}
		});
		
		mPasswordView.setOnFocusChangeListener(mFocusChangeListener);
		mPasswordView.setOnClickListener(mClickListener);
		mEmailView.setOnFocusChangeListener(mFocusChangeListener);
		mEmailView.setOnClickListener(mClickListener);
		
		mRefDateView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRefDateDialog();
				
			}
		});
		
		
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mParentActivity = activity;
		// A host that does not implement these interfaces makes these casts throw
		// ClassCastException.
		mGoToLoginButtonListener = (SignupLoginMenuListener) activity;
		mSignupLoginListener = (SignupLoginListener) activity;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores the date text when the view is rebuilt while this instance still holds a picked
		// date.
		if (mRefDate != null) {
			setRefDateField(mRefDate);
		}
	}
	
	public DateTime getDefaultRefDate() {
		return CalendarHelper.getNow();
	}

	public void refDateClicked(View v) {
		mSignupLoginListener.hideErrorMessage();
	}

	protected void showRefDateDialog() {
		JodaDatePickerDialog.OnJodaDateSetListener dateSetListener = new JodaDatePickerDialog.BugFixedOnJodaDateSetListener(
				new JodaDatePickerDialog.OnJodaDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, DateTime result) {
						setRefDate(result);
					}
				});

		DateTime showRefDate;
		// Initial date precedence: the picked date, then the hint, then the current time.
		if (mRefDate != null) {
			showRefDate = mRefDate;
		} else if (mRefDateHint != null) {
			showRefDate = mRefDateHint;
		} else {
			showRefDate = getDefaultRefDate();
		}
		JodaDatePickerDialog datePickerDialog = new JodaDatePickerDialog(mParentActivity, dateSetListener, showRefDate);
		// Spanish label for the positive button when the app locale is Spanish
		BaseApplication app = (BaseApplication) getActivity().getApplication();
        Locale currentLocale = app.getLocaleUtils().getAppLocale();
        if(currentLocale.getLanguage().equals("es")) {
        	datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Enviar", datePickerDialog);
        }

		datePickerDialog.show();
	}
	
	public void setRefDate(DateTime refDate) {
		mRefDate = refDate;
		if (mRefDate != null) {
			setRefDateField(mRefDate);
		}
	}
	
	private void setRefDateField(DateTime dueDate) {
		// Skipped while detached, since there is no activity to format with.
		if (getActivity() != null) {
			mRefDateView.setText(formatDateTime(dueDate));
		}
	}
		
	public void hideErrors() {
		mSignupLoginListener.hideErrorMessage();
		mEmailView.setSelected(false);
		mPasswordView.setSelected(false);
	}

	private void onSignupClicked(View view) {
		// block further clicks until validation or signup has finished
		mSignupButton.setClickable(false);

		mSignupLoginListener.hideErrorMessage();
		Resources res = getResources();

		// Only the first failing check is reported. Each failure path re-enables the button, while
		// success keeps it disabled during the request.
		if (!Util.isValidEmail(mEmailView.getText().toString())) {
			mSignupLoginListener.showErrorMessage(res.getString(R.string.error_invalid_email));
			mEmailView.setSelected(true);
			mSignupButton.setClickable(true);
		} else if (!Util.isValidPassword(mPasswordView.getText().toString())) {
			mSignupLoginListener.showErrorMessage(res.getString(R.string.error_weak_password));
			mPasswordView.setSelected(true);
			mSignupButton.setClickable(true);
		} else {
			doSignup();
		}
	}

	public void doSignup() {
		// Assumes the application object is a CalendarApp; any other type fails the cast.
		CalendarApp app = (CalendarApp) getActivity().getApplication();
		Injector injector = app.getInjector();

		RegisterMember regSvc = injector.getInstance(RegisterMember.class);

		String email = mEmailView.getText().toString();
		String password = mPasswordView.getText().toString();

		regSvc.setEmail(email);
		regSvc.setPassword(password);
		regSvc.setBirthDate(mRefDate);
		regSvc.setRegLoc(getString(R.string.reg_loc));
		regSvc.setLeadSource(getString(R.string.lead_source));

		new AsyncServiceExecutor(regSvc, new AsyncServiceExecutor.ServiceTaskDelegate() {
			@Override
			public void onStart() throws Exception {
				FullscreenSpinnerHelper.show(mParentActivity);
			}

			@Override
			public void onComplete(Object result) {
				// Views are touched only while attached. On success the button stays unclickable,
				// and a null result dismisses the spinner without calling onSignup.
				if (!isDetached()) {
					FullscreenSpinnerHelper.dismiss();
					if (result != null) {
						mSignupLoginListener.onSignup((Member) result);
					}
				}
			}

			@Override
			public void onError(Exception e) {
				if (!isDetached()) {
					FullscreenSpinnerHelper.dismiss();
	
					// On error the button is re-enabled so the user can retry.
					handleException(e);
					mSignupButton.setClickable(true);
				}
			}

		}).executeAsync();
	}

	@Override
	protected void highlightErrorField(BcServiceErrorCode error) {
		// Both email error codes mark the email field; codes not listed here mark no field.
		if (error == BcServiceErrorCode.EXISTING_EMAIL || error == BcServiceErrorCode.INVALID_EMAIL) {
			mEmailView.setSelected(true);
		} else if (error == BcServiceErrorCode.WEAK_PASSWORD) {
			mPasswordView.setSelected(true);
		} else if (error == BcServiceErrorCode.INVALID_BIRTH_DATE) {
			mRefDateView.setSelected(true);
		}
	}

	private String formatDateTime(DateTime date) {
		String result;

		Activity activity = getActivity();
		if (activity == null) {
			result = "";
		} else {
			// The pattern comes from a resource string, so the displayed date format can vary by
			// locale.
			String format = activity.getString(R.string.due_date_format);
			result = CalendarHelper.formatWithPattern(date, format);
		}

		return result;
	}
	
	/** Used to control the reset error when user just get the focus or click on either email or password
	 */
	private final View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				hideErrors();
			}
		}
	};
	
	/**
	 * Clicks also clear errors because tapping a field that already has focus fires no new focus
	 * change.
	 */
	private final View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			hideErrors();
		}
	};
}
