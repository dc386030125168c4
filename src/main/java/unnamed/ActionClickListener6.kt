/*
 * Handles clicks in a growth tracker records dialog, with the mode fixed at construction choosing
 * the action: 0 dismisses the fragment's dialog if one exists, 1 opens the date picker, and any
 * other value saves an entry. Saving reads four text fields and three unit labels from the
 * binding. If the fragment has no records, it builds an add task; otherwise it builds an edit task
 * that carries those records. Either task is then passed to launchSuspendIfBlock with the view
 * model's scope.
 */
package unnamed

import android.app.Dialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R

class ActionClickListener6 (
private val fragment: GrowthTrackerRecordsDialog,
private val mode: Int
) : View.OnClickListener {


	override fun onClick(v: View) {
		val dialog: Dialog?

		when (mode) {
			0 -> {
				dialog = fragment.dialog
				if (dialog != null) {
					dialog.dismiss()
				}
			}
			1 -> fragment.showDatePicker()
			else -> {

				val vm = fragment.viewModel
				// Saving simply returns when the view model, binding, source key or target date is
				// null, so nothing is stored.
				if (vm == null) {
					return
					} else {
					val binding = fragment.binding
					if (binding == null) {
					return
					} else {
						val context = binding.root.context
						val key = fragment.sourceKey.value as String?
							?: return
						val now = fragment.targetDate
							?: return
						val tmpRecords = fragment.records
						val ts = fragment.calendar.timeInMillis
						val textTime: String? = binding.weightEditText.text?.toString()
						val textPlace: String? = binding.subWeightEditText.text?.toString()
						val textLink: String? = binding.heightEditText.text?.toString()
						val textNotes: String? = binding.headSizeEditText.text?.toString()
						// Each unit flag is true only when the label text exactly equals the
						// localized unit string, so a null or different label counts as false.
						val isWeightOz: Boolean = binding.weightUnitsText.text?.toString() == context.getString(R.string.units__oz)
						val isHeightIn: Boolean = binding.heightUnitsText.text?.toString() == context.getString(R.string.units__in)
						val isHeadCirIn: Boolean = binding.headSizeUnitsText.text?.toString() == context.getString(R.string.units__in)
						// A null records value selects the add path; any non-null value, even an
						// empty one, selects the edit path.
						if (tmpRecords == null) {
							LocalyticsTracker.tagGrowthTrackerAction("Add entry")
							val anon1 = SyncEventLambda (
								vm,
								now, isWeightOz,
								isHeightIn,
								isHeadCirIn,
								key,
								ts,
								textTime,
								textPlace,
								textLink,
								textNotes, null
							)
							launchSuspendIfBlock (
								vm.viewModelScope,
								null,
								null, ViewModelTaskLambda(vm, anon1, null, 24), 3
							)
						} else {
							LocalyticsTracker.tagGrowthTrackerAction("Edit entry")
							val anon2 = SaveGrowthMeasurements (
							vm,
							now, isWeightOz, isHeightIn, isHeadCirIn, tmpRecords, key, ts, textTime, textPlace, textLink, textNotes, null
						)
							launchSuspendIfBlock(vm.viewModelScope, null, null, ViewModelTaskLambda(vm, anon2, null, 24), 3)
						}
					}
				}
			}
		}
	}
}
