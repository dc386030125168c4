/*
 * Runs one of five address-form actions on the fragment, chosen by the action code fixed at
 * construction.
 */
package unnamed;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
   public final int action;
   public final AddressCaptureUkFragment fragment;

   public ControlClickListener(AddressCaptureUkFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      boolean showOffers = false;
      AddressCaptureUkFragment fragment = this.fragment;
      AddressCaptureConfig config;
      switch (this.action) {
         case 0:
            // Action 0 hides the Cancel app-bar action; with no host attached, the click does
            // nothing.
            AppBarHost host = fragment.host;
            if (host != null) {
               host.setVisible(NavigationAction2.Cancel, false);
               return;
            }

            return;
         case 1:
            UiViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
               // Action 1 launches a DetachedCoroutineActionRunner in the view model's scope; a
               // null view model makes it a no-op.
               CoroutineLauncher.launch$default(AppUtils2.getViewModelScope(viewModel), null, null, new DetachedCoroutineActionRunner(viewModel, null, 7), 3);
               return;
            }

            return;
         case 2:
            fragment.lookUpPostcode();
            return;
         case 3:
            fragment.submitForm();
            return;
         // Any other action shows the Cta action only when a config exists and its showOffers is
         // true. A null config hides the action.
         default:
            host = fragment.host;
            if (host != null) {
               NavigationAction2 ctaAction = NavigationAction2.Cta;
               config = fragment.getConfig();
               if (config != null) {
                  showOffers = config.showOffers;
               }

               host.setVisible(ctaAction, showOffers);
            }
      }
   }
}
