/*
 * One click listener serves several of the fragment's controls, with kind choosing the action. The
 * actions are starting the image picker, showing the birth date picker, opening the stage dialog,
 * saving, and finishing the activity for any other kind. The save path reads the form from the
 * fragment's binding and fields, then launches the save in the view model's coroutine scope.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;

public final class FragmentClickListener implements View.OnClickListener {
   public final int kind;
   public final AddChildFragment fragment;

   public FragmentClickListener(AddChildFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      AddChildFragment fragment = this.fragment;
      switch(this.kind) {
      case 0:
         ((ImagePickerFragment) fragment.presenter.getValue()).start(null, null);
         break;
      case 1:
         fragment.showBirthDatePicker();
         break;
      case 2:
         FragmentManager childFragmentManager = fragment.getChildFragmentManager();
         childFragmentManager.getClass();
         StageDialogLauncher.show(childFragmentManager, null, StageOptions.Type.Pregnancy, 2);
         break;
      case 3:
         AddChildBinding binding = fragment.binding;
         // Saving needs both binding and consentFeed. If either is null, or if validateInput
         // fails, the click does nothing.
         if (binding != null) {
            ConsentFeed consentFeed = fragment.consentFeed;
            if (consentFeed != null) {
               if (!fragment.validateInput()) {
                  return;
               }

               // onSaveStarted runs only after validation passes and before the coroutine is
               // launched.
               fragment.onSaveStarted();
               AddChildViewModel viewModel = fragment.getViewModel();
               long dueDate = fragment.dueDate.getTimeInMillis();
               EditText editText = ((TextInputLayoutWithErrorBackground) binding.nameInputLayout).getEditText();
               String name;
               // A missing edit text or missing text gives a null name, which is passed on as is.
               if (editText != null) {
                  Editable text = editText.getText();
                  if (text != null) {
                     name = text.toString();
                  } else {
                     name = null;
                  }
               } else {
                  name = null;
               }

               Gender gender = fragment.gender;
               String childImageUrl = fragment.childImageUrl;
               boolean checked = ((CheckBox) binding.checkBox).isChecked();
               // gender is dereferenced so that a null gender fails with NullPointerException
               // before anything is launched.
               gender.getClass();
               CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, new SaveContentCollectionLambda(viewModel, dueDate, name, gender, childImageUrl, consentFeed, checked, null), 3);
            }
         }
         break;
      default:
         Activity activity = fragment.getActivity();
         // getActivity is null when the fragment is not attached, and then there is nothing to
         // finish.
         if (activity != null) {
            activity.finish();
         }
      }

   }
}
