/*
 * Handles clicks on the growth tracker setup screen, with t choosing the action. When t is 0, it
 * opens the child dialog through ChildDialogLauncher. Any other value checks the chosen gender and
 * then starts the setup submission on the view model's scope.
 */
package unnamed

import android.view.View
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup.GrowthTrackerSetupActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textfield.TextInputLayout

class GrowthSetupClickListener(
    private val t: Int,
    private val activity: GrowthTrackerSetupActivity,
    private val dialog: UserChild
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (t) {
            0 -> {
                ChildDialogLauncher.show(
                    activity.supportFragmentManager,
                    dialog,
                    null,
                    4
                )
            }
            else -> {
                val vm = activity.vm

                // inputText stays null when the activity has no binding, and that null is handed
                // to SetupSubmitLambda as is.
                val inputText = activity.binding?.let {
                    AppHelpers3.getTextOrNull(it.inputLayout as TextInputLayout)
                }

                val gender = activity.gender
                val birthDate = activity.birthDate
                // An Unknown gender stops the submission and shows the gender hint instead;
                // birthDate is passed on unchecked.
                if (gender == Gender3.Unknown) {
                    val message = CoroutineLauncher.getString(vm, R.string.growth_tracker__setup__hint__gender)
                    vm.showMessage(message, null)
                } else {
                    CoroutineLauncher.launch(
                        AppUtils2.getViewModelScope(vm),
                        null,
                        null,
                        SetupSubmitLambda(
                            vm, dialog, birthDate, inputText,
                            gender, null
                        ),
                        3
                    )
                }
            }
        }
    }

}
