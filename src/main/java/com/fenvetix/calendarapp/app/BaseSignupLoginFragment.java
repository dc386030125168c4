/*
 * Turns exceptions from service calls on signup and login screens into user feedback. The host
 * activity must implement SignupLoginListener, since onAttach casts it; field errors highlight the
 * field through the subclass and send their text to that listener, while network and other errors
 * open an error dialog.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.util.Log;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.service.exception.BcServiceErrorCode;
import com.fenvetix.app.service.exception.BcServiceException;
import com.fenvetix.app.service.exception.BcServiceExceptionSet;
import com.fenvetix.calendarapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class BaseSignupLoginFragment extends BaseFragment {

	private final String LOGTAG = this.getClass().getName();
	private ThemeConfig mThemeConfig;
	protected abstract void highlightErrorField(BcServiceErrorCode error);
	private SignupLoginListener mSignupLoginListener;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mSignupLoginListener = (SignupLoginListener)activity;
	}

	private void handleFieldError(BcServiceErrorCode error) {
		highlightErrorField(error);
		mSignupLoginListener.showErrorMessage(getString(error.getMessageId()));
	}

	private void handleFieldError(Set<BcServiceErrorCode> errors) {
		List<String> messages = new ArrayList<String>(errors.size());
		for (BcServiceErrorCode e : errors) {
			highlightErrorField(e);
			messages.add(getString(e.getMessageId()));
		}
		StringBuilder sb = new StringBuilder();
		for (String m : messages) {
			sb.append(m + "\n");
		}
		// Joins the messages with newlines and cuts the trailing one, so messages A and B arrive
		// as A, newline, B.
		mSignupLoginListener.showErrorMessage(sb.substring(0, sb.length()-1));
	}

	protected void handleException(Exception e) {
		// Rethrowing lets the catch clauses dispatch on the exception type; the final Exception
		// clause takes whatever the earlier ones miss.
		try {
			throw e;
		} catch (BcServiceException ex) {
			handleFieldError(ex.getErrorCode());
		} catch (BcServiceExceptionSet es) {
			handleFieldError(es.getErrorCodes());
		} catch (IOException ioe) {
			// A failure while building or showing the dialog is logged rather than rethrown.
			try {
				OkDialog
						.newErrorDialog(
								getActivity(),
								getString(R.string.no_network_msg_login_reg),
								null).show();
			} catch (Exception ed) {
				Log.e(LOGTAG, "Failed to show error dialog: " + ed.getMessage());
			}
			Log.e("App",
					"Got IO Exception on login / reg. Assuming network error");
		} catch (Exception ge) {
			try {
				OkDialog
						.newErrorDialog(
								getActivity(),
								getString(BcServiceErrorCode.UNKNOWN
										.getMessageId()), null).show();
			} catch (Exception ed) {
				Log.e(LOGTAG, "Failed to show error dialog: " + ed.getMessage());
			}
			Log.e("App", "Got unknown exception on login / reg");
		}

	}

}
