/*
 * Handles a click on one of the add-baby screen's controls, choosing the step by the action code
 * fixed at construction: 0 picks an image, 1 opens the birth date picker, 2 shows a baby fragment
 * through FragmentLauncher, 3 reads the form and saves or updates the baby, and any other code
 * finishes the activity. For action 3 the listener reads the host's binding, args, birth date,
 * gender, image URL and consent state, then passes them to the consent view model.
 */
package unnamed

import android.view.View
import com.fenvetix.pregnancytracker.R

class ActionClickListener5(
    @JvmField val host: AddBabyFragment,
    @JvmField val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> host.imagePickerViewModel.pickImage()
            1 -> host.showBirthDatePicker()
            2 -> FragmentLauncher.show(
                host.childFragmentManager,
                type = FragmentKey.Type.Baby,
            )
            3 -> {
                // Returns early once the host's view is destroyed and its binding cleared, so a
                // late click does nothing.
                val binding = host.binding ?: return

                val newsletter = binding.newsletterOptIn.isChecked

                val context = binding.root.context

                val weightLb = binding.weightLb.editText?.text?.toString()
                val weightOz = binding.weightOz.text?.toString()

                val weightLbVal = binding.weightLbVal.text?.toString()
                // Each unit flag is true only when the label's text equals the localized unit
                // string exactly; a missing or different text gives false.
                val isWeightOz =
                    binding.weightOzVal.text?.toString() == context.getString(R.string.units__oz)

                val heightFt = binding.heightFt.text?.toString()
                val isHeightIn =
                    binding.heightFtVal.text?.toString() == context.getString(R.string.units__in)

                val heightCm = binding.heightCm.text?.toString()
                val isHeightCm =
                    binding.heightCmVal.text?.toString() == context.getString(R.string.units__in)

                // A null child in the arguments means a new baby is being added; otherwise that
                // existing child is updated.
                when (val child = host.args.child) {
                    null -> {
                        // Saving a new baby needs a consent result and a passing canProceed check;
                        // if either is missing, the click is dropped without showing anything
                        // here.
                        val consentResult = host.consentResult ?: return
                        if (!host.canProceed()) return
                        host.dismissSnackbar()
                        host.consentViewModel.saveBaby(
                            birthDate = host.birthDate.timeInMillis,
                            name = weightLb,
                            gender = host.gender,
                            imageUrl = host.childImageUrl,
                            shareDataAndAdForWeeks = newsletter,
                            consentResult = consentResult,

                            weightLb = weightLbVal,
                            isWeightOz = isWeightOz,
                            weightOz = weightOz,

                            heightFt = heightFt,
                            isHeightIn = isHeightIn,
                            heightCm = heightCm,
                            isHeightCm = isHeightCm,
                        )
                    }
                    else -> {
                        // Updating skips the consent and canProceed checks that saving a new baby
                        // goes through.
                        host.dismissSnackbar()
                        host.consentViewModel.updateBaby(
                            child = child,
                            birthDate = host.birthDate.timeInMillis,
                            name = weightLb,
                            gender = host.gender,
                            imageUrl = host.childImageUrl,
                            shareDataAndAdForWeeks = newsletter,

                            weightLb = weightLbVal,
                            isWeightOz = isWeightOz,
                            weightOz = weightOz,

                            heightFt = heightFt,
                            isHeightIn = isHeightIn,
                            heightCm = heightCm,
                            isHeightCm = isHeightCm,
                        )
                    }
                }
            }
            else -> host.activity?.finish()
        }
    }

}
