package unnamed

import android.view.View


import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddAppointmentActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddNoteActivity
import com.fenvetix.pregnancytracker.R
import java.util.ArrayList
import java.util.Calendar

/**
 * The app's compliance copy (terms of use and privacy policy, linked) and the calendar's add-event
 * screens' intents.
 */
class ComplianceHelper {
	companion object {
		@JvmStatic
		fun buildComplianceText(context: Context, nameProvider: LinkClickHandler?): CharSequence? {
			val titles = intArrayOf(R.string.terms_of_use_text, R.string.privacy_policy_text)
				.map { context.getString(it) }

			val urls = intArrayOf(R.string.terms_of_use_url, R.string.privacy_policy_url)
				.map { context.getString(it) }

			if (titles.size != urls.size) {
				Errors.illegalState("Compliance copy titles and links do not match")
				return null
			}

			val styles = titles.zip(urls).map { (title, url) ->
				// A link handler takes the link with its title; without one the link opens as the
				// app's other links do.
				val pressableAccessibility: (View, String) -> Unit = { view, link ->
					if (nameProvider != null) nameProvider(view.context, link, title) else startLink(view.context, link)
				}

				val span = TextTransformSpan(
					url,
					null,
					CommonUtils2.dpToPxFloat(1f, context),
					pressableAccessibility
				)
				SpannableString(title).apply {
					// The span covers the whole title, and expandTemplate fills ^1 and ^2 in the
					// template with these styled titles.
					setSpan(span, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
				}
			}

			return TextUtils.expandTemplate(
				context.getString(R.string.user_compliance),
				*styles.toTypedArray()
			)
		}

		fun createSymptomsIntent(
			context: Context,
			priorDate: Calendar,
			dueDate: Calendar?,
			eventSource: String?,
			eventSourceFromPage: String?,
			tactic: String? = null,
			preselectedSymptoms: List<Parcelable> = emptyList(),
			preselectedText: String? = null,
		): Intent {
			val intent = Intent(context, AddSymptomsActivity::class.java)
			intent.putExtra("EXTRA.targetDate", CalendarKeys.toKey(priorDate))
			// A null due date is sent as Long.MIN_VALUE.
			intent.putExtra("EXTRA.dueDate", dueDate?.timeInMillis ?: Long.MIN_VALUE)
			intent.putExtra("EXTRA.eventSource", eventSource)
			intent.putExtra("EXTRA.eventSourceFromPage", eventSourceFromPage)
			intent.putExtra("EXTRA.tactic", tactic)
			// putParcelableArrayListExtra needs an ArrayList, so the list is copied into one.
			intent.putParcelableArrayListExtra("EXTRA.preselected_symptoms", ArrayList(preselectedSymptoms))
			intent.putExtra("EXTRA.preselected_text", preselectedText)
			return intent
		}

		/** The add-appointment screen for [priorDate], with the type and note it starts with (the extras AddAppointmentActivity reads). */
		fun createAddAppointmentIntent(
			context: Context,
			priorDate: Calendar,
			dueDate: Calendar?,
			eventSource: String?,
			eventSourceFromPage: String?,
			preselectedType: String? = null,
			preselectedNote: String? = null,
		): Intent {
			val intent = Intent(context, AddAppointmentActivity::class.java)
			intent.putExtra("EXTRA.targetDate", CalendarKeys.toKey(priorDate))
			// A null due date is sent as Long.MIN_VALUE, as for the symptoms screen.
			intent.putExtra("EXTRA.dueDate", dueDate?.timeInMillis ?: Long.MIN_VALUE)
			intent.putExtra("EXTRA.eventSource", eventSource)
			intent.putExtra("EXTRA.eventSourceFromPage", eventSourceFromPage)
			intent.putExtra("EXTRA.preselectedType", preselectedType)
			intent.putExtra("EXTRA.preselectedNote", preselectedNote)
			return intent
		}

		/** The add-note screen for [priorDate], with the text it starts with (the extras AddNoteActivity reads). */
		fun createAddNoteIntent(
			context: Context,
			priorDate: Calendar,
			dueDate: Calendar?,
			eventSource: String?,
			eventSourceFromPage: String?,
			preselectedText: String? = null,
		): Intent {
			val intent = Intent(context, AddNoteActivity::class.java)
			intent.putExtra("EXTRA.targetDate", CalendarKeys.toKey(priorDate))
			intent.putExtra("EXTRA.dueDate", dueDate?.timeInMillis ?: Long.MIN_VALUE)
			intent.putExtra("EXTRA.eventSource", eventSource)
			intent.putExtra("EXTRA.eventSourceFromPage", eventSourceFromPage)
			intent.putExtra("EXTRA.preselected_text", preselectedText)
			return intent
		}

	}
}
