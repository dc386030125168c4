/*
 * Watches a text field in a GrowthTrackerRecordsDialog and asks the dialog to refresh its save
 * button after each edit. The variant number only separates instances: every branch makes the same
 * call, so all variants behave alike. The before-change and on-change callbacks do nothing, so
 * each edit causes exactly one refresh.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class DelegatingTextWatcher implements TextWatcher {
   public final int variant;
   public final GrowthTrackerRecordsDialog target;

   /**
    * variant has no other use than as the switch key in afterTextChanged.
    */
   public DelegatingTextWatcher(GrowthTrackerRecordsDialog target, int variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      GrowthTrackerRecordsDialog target = this.target;
      // Any variant, including values outside 0 to 4, reaches updateSaveButton.
      switch(this.variant) {
      case 0:
         target.updateSaveButton();
         break;
      case 1:
         target.updateSaveButton();
         break;
      case 2:
         target.updateSaveButton();
         break;
      case 3:
         target.updateSaveButton();
         break;
      default:
         target.updateSaveButton();
      }

   }

   private void emptyHook1(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook2(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook3(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook4(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook5(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook6(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook7(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook8(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook9(int start, int before, int count, CharSequence text) {
   }

   private void emptyHook10(int start, int before, int count, CharSequence text) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }

}
