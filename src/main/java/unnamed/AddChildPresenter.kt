package unnamed

import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildGenderDialog
import kotlinx.coroutines.launch

/**
 * The add-child screens' form presenter (AddPregnancyFragment, AddBabyFragment). R8 had merged it
 * with the home feed module's action callback under the name ValidatorFactory, which keeps that
 * role. The photo opens the image picker with [pickerConfig], the gender field the child gender
 * dialog, cancel closes the screen, and save creates the child through the screens' view model
 * once the required consents are given (the view model reports the result as ChildCreated).
 */
class AddChildPresenter(
    val fragment: ConsentBaseFragment,
    val pickerConfig: ImagePickerConfig = ImagePickerConfig(true),
) {

    fun onImagePressed() {
        ImagePickerFragment.toolsInstance(fragment, pickerConfig).start()
    }

    /** The pregnancy variant of the dialog while the child is a pregnancy (no birth reported). */
    fun onGenderPressed() {
        val form = fragment as AddChildForm
        ChildGenderDialog.show(fragment.childFragmentManager, !form.formIsBirthReported)
    }

    fun onSavePressed() = save(fragment as AddChildForm)

    fun onCancelPressed() = fragment.close()

    fun save(form: AddChildForm) {
        if (!fragment.canProceed()) return
        val viewModel = fragment.viewModel
        // Reporting the birth of a stored pregnancy (AddBabyFragment's metadata; no consents are asked) updates that
        // child, featured when the form's switch says so.
        val reported = (fragment as? AddBabyFragment)?.args?.metadata
        if (reported != null) {
            viewModel.viewModelScope.launch {
                viewModel.submitChild(reported, form.formDate, form.formName, form.formGender, form.formImageUrl.orEmpty(),
                    fragment.isFeatureChildChecked, fragment.saveMeasurements)
            }
            return
        }
        val consents = fragment.consentResult ?: return
        viewModel.viewModelScope.launch {
            viewModel.createChild(
                form.formDate,
                form.formName,
                form.formGender,
                form.formImageUrl.orEmpty(),
                form.formIsBirthReported,
                consents,
                form.formFeatureChild,
                (fragment as? AddBabyFragment)?.saveMeasurements,
            )
        }
    }
}
