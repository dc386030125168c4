/*
 * Lets the user set a due date, either by picking it directly or by picking the last period start,
 * from which DueDateHelper computes it. Either way the date is saved through the application and
 * the activity ends. The buttons open managed dialogs through showDialog: onCreateDialog builds
 * each one, and onPrepareDialog runs before every showing to log tracking and preset the stored
 * due date. A user with no earlier due date goes on to PostDueDateSelectionActivity; otherwise the
 * activity simply finishes. Privacy and terms labels open their URLs through a handler message,
 * and the back key is blocked.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.fenvetix.app.widget.JodaDatePickerDialog;
import com.fenvetix.calendarapp.app.ResourceHelper;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.WebContentActivity;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.calendarapp.util.DueDateHelper;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DueDateSelectionActivity extends Activity {
	/**
	 * Dialog ids for showDialog; they also decide the "method" value sent with tracking events.
	 */
	static final int PERIOD_START_DIALOG_ID = 0;
	static final int DUE_DATE_DIALOG_ID = 1;
	private static final int START_WEBCONTENT_ACTIVITY = 1;
	DateTime dueDate;
	DateTime periodStartDate = DueDateHelper.getEarliestDueDate();
	/**
	 * Captured in onCreate, before any date is set, so it says whether a due date existed on
	 * entry; dueDateSelectionFinished uses it to pick the exit path.
	 */
	private boolean hadDueDate = false;
	/**
	 * Toggled by the menu key only when the environment data reads "test", with a toast showing
	 * the new value.
	 */
	boolean lenientDueDate = false;

	private final JodaDatePickerDialog.OnJodaDateSetListener dueDateSetListener = new JodaDatePickerDialog.OnJodaDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, DateTime newDueDate) {
			// Kept in the field so onCreateDialog can seed the picker with it.
			dueDate = newDueDate;

			// Now we have the due date - put it in the prefs
			PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();

			application.setDueDateInPrefs(newDueDate);

			dueDateSelectionFinished(DUE_DATE_DIALOG_ID);
		}

	};

	private final JodaDatePickerDialog.OnJodaDateSetListener periodStartSetListener = new JodaDatePickerDialog.OnJodaDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, DateTime newPeroidStartDate) {
			periodStartDate = newPeroidStartDate;

			// The computed due date is what gets stored; the period start itself is only kept in
			// the field.
			DateTime newDueDate = DueDateHelper.calculateDueDate(newPeroidStartDate);

			PregnancyTrackerApplication application = (PregnancyTrackerApplication) getApplication();

			// store in preferences
			application.setDueDateInPrefs(newDueDate);

			// all done
			dueDateSelectionFinished(PERIOD_START_DIALOG_ID);
		}

	};

	/**
	 * Messages coded START_WEBCONTENT_ACTIVITY start WebContentActivity with msg.obj as the "url"
	 * extra; any other code is ignored.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (DueDateSelectionActivity.START_WEBCONTENT_ACTIVITY == msg.what) {
				Intent webAct = new Intent(getBaseContext(), WebContentActivity.class);
				webAct.putExtra("url", (String) msg.obj);
				startActivity(webAct);
			}
		}
	};

	final DueDateHelper dueDateHelper = new DueDateHelper();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.due_date_selection);

		findViewById(R.id.duedate_iknowmyduedate).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialog(DUE_DATE_DIALOG_ID);
					}
				});

		findViewById(R.id.duedate_calculatemyduedate).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialog(PERIOD_START_DIALOG_ID);
					}
				});

		DateTime todayNoTime = CalendarHelper.getTodayNoTime();

		DateTime refDate = ((PregnancyTrackerApplication) getApplication()).getRefDate();
		// Read before either dialog can store a date.
		hadDueDate = ((PregnancyTrackerApplication) getApplication()).getDueDate() != null;

		if (refDate == null) {
			refDate = todayNoTime;
		}

		// If privacy policy or terms link clicked
		// start the corresp url in the webContent Activity
		View v = findViewById(R.id.duedate_privacy_policy_label);
		v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.obj = getResources().getString(R.string.privacy_policy_url);
					msg.what = START_WEBCONTENT_ACTIVITY;
					handler.sendMessage(msg);
				}
			}
		);

		v = findViewById(R.id.duedate_terms_label);
		v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.obj = getResources().getString(R.string.terms_url);
					msg.what = START_WEBCONTENT_ACTIVITY;
					handler.sendMessage(msg);
				}
			}
		);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TrackingHelper.getInstance().trackStartSession(this);
	}

	@Override
	protected void onStop() {
		TrackingHelper.getInstance().trackStopSession(this);
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** called initially when the dialog is launched */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		DateTime todayNoTime = CalendarHelper.getTodayNoTime();
		// Reset on every dialog creation, so the period picker always starts at today.
		this.periodStartDate = todayNoTime;
		if (PERIOD_START_DIALOG_ID == id) {
			dialog = new JodaDatePickerDialog(this, this.periodStartSetListener,
					this.periodStartDate);

			// Under a Spanish locale the positive button label is replaced, and the dialog itself
			// is passed as the click listener so the press still goes through its own handling.
			if (Locale.getDefault().getLanguage().equals("es"))
				((JodaDatePickerDialog) dialog).setButton(
					DialogInterface.BUTTON_POSITIVE,
					"Enviar", (JodaDatePickerDialog) dialog);

			((JodaDatePickerDialog) dialog).setTitle(R.string.due_date_selection_known_set_known_period_start_date);

		} else if (DUE_DATE_DIALOG_ID == id) {
			// Falls back to today when no date was picked yet; onPrepareDialog may then move the
			// picker to the stored due date.
			if (this.dueDate == null) {
				this.dueDate = CalendarHelper.getTodayNoTime();
			}

			dialog = new JodaDatePickerDialog(this, this.dueDateSetListener, this.dueDate);

			if (Locale.getDefault().getLanguage().equals("es"))
				((JodaDatePickerDialog) dialog).setButton(
					DialogInterface.BUTTON_POSITIVE,
					"Enviar", (JodaDatePickerDialog) dialog);

			((JodaDatePickerDialog) dialog).setTitle(R.string.due_date_selection_known_set_known_due_date);
		}
		// Null for any id other than the two dialog ids.
		return dialog;
	}


	/** track the dialog and preset the stored due date just before it opens */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every showing, unlike onCreateDialog, so each opening of a dialog is
		// tracked.
		trackStartDueDateDialog(id);
		if (DUE_DATE_DIALOG_ID == id) {
			PregnancyTrackerApplication app = (PregnancyTrackerApplication) getApplication();
			DateTime refDate = app.getDueDate();
			if (refDate != null) {
				((JodaDatePickerDialog)dialog).updateDate(refDate);
			}
		}
	}

	void trackStartDueDateDialog(final int dialogId) {
		final TrackingHelper trackingHelper = TrackingHelper.getInstance();

		trackingHelper.trackOmnitureEvent("Select Due Date", null, this);
		final Map<String, String> flurryEventParameters =
			new HashMap<String, String>(1) {{
				// Any id other than DUE_DATE_DIALOG_ID is reported as "period".
				put("method", (DUE_DATE_DIALOG_ID == dialogId) ? "dueDate" : "period");
			}};
		trackingHelper.trackFlurryEvent("Select Due Date", true, flurryEventParameters);
	}

	/**
	 * Both branches finish, so the activity never stays behind the next screen.
	 */
	protected void dueDateSelectionFinished(int dialogId) {
		trackDueDateSelected(dialogId);

		// If has a due date already go finish()
		if (hadDueDate) {
			finish();
		} else { // If does not - go to the PostDueDateSelectionActivity
			Intent intent = new Intent(this, PostDueDateSelectionActivity.class);
			startActivity(intent);
			finish();
		}
	}

	void trackDueDateSelected(final int dialogId) {
		final PregnancyTrackerApplication application =
			(PregnancyTrackerApplication) getApplication();
		// Reads the due date back from the application, so this must run after setDueDateInPrefs.
		// The pattern gives a four-digit year, a two-digit month and a two-digit day with no
		// separators.
		final String formattedDueDate =  DateTimeFormat.forPattern("yyyyMMdd").print(application.getDueDate());
		final TrackingHelper trackingHelper = TrackingHelper.getInstance();

		final Hashtable<String, Object> omnitureTrackVariables =
			new Hashtable<String, Object>(1) {{
				put("prop4", formattedDueDate);
			}};
		trackingHelper.trackOmnitureEvent("Select Due Date", omnitureTrackVariables,
			this);

		final Map<String, String> flurryEventParameters =
			new HashMap<String, String>(1) {{
				put("dueDate", formattedDueDate);
				put("method", (DUE_DATE_DIALOG_ID == dialogId) ? "dueDate" : "period");
			}};
		// Same event name as in trackStartDueDateDialog, sent there with true and here with false.
		trackingHelper.trackFlurryEvent("Select Due Date", false, flurryEventParameters);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		final String environment = ResourceHelper.loadEnvData(this);
		if ("test".equals(environment)
				&& KeyEvent.KEYCODE_MENU == keyCode) {
			lenientDueDate = !lenientDueDate;
			Toast.makeText(
				DueDateSelectionActivity.this, "Due Date leniency now: "
						+ lenientDueDate, Toast.LENGTH_LONG
			).show();
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches the default handling, so the user can only leave by setting a date.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// prevent going back from DueDateSelectionActivity
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
