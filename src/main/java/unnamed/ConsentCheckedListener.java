/*
 * Reacts to a toggle of a compound button, and reads its three held objects by kind; only kind 1
 * does any work here. For kind 1 the objects are an address-capture fragment, its binding and a
 * saved string. When checked, the toggle pushes the text of the binding's state field into the
 * fragment's view model. When unchecked, it pushes the saved string, or launches a coroutine on
 * the view model's scope if nothing is saved. Each path that reaches the view model does nothing
 * when the view model is null.
 */
package unnamed;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The objects are untyped and onCheckedChanged casts them for kind 1, so objects of the wrong
     * types throw ClassCastException on the first toggle.
     */
    public ConsentCheckedListener(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        // Starts true, so a fragment with no config still acts; only a config whose
        // getLoadConsentFeed() returns false turns every toggle into a no-op.
        boolean loadConsentFeed = true;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1:
                AddressCaptureUsFragment fragment = (AddressCaptureUsFragment) first;
                AddressCaptureUsBinding captureBinding = (AddressCaptureUsBinding) second;
                String savedValue = (String) third;
                AddressCaptureConfig config = fragment.getConfig();
                if (config != null) {
                    loadConsentFeed = config.getLoadConsentFeed();
                }
                // The state text is read before the branches but is used only when the button is
                // checked.
                String textOrNull = AppHelpers3.getTextOrNull(captureBinding.state);
                if (loadConsentFeed) {
                    if (isChecked) {
                        AddressCaptureViewModel viewModel = fragment.getViewModel();
                        if (viewModel != null) {
                            viewModel.updateValue(textOrNull);
                            return;
                        }
                        return;
                    } else if (savedValue == null || savedValue.length() == 0) {
                        AddressCaptureViewModel viewModel = fragment.getViewModel();
                        if (viewModel != null) {
                            // With no saved value to restore, the view model gets a
                            // CoroutineActionRunner launched in its scope instead of a direct
                            // update.
                            CoroutineLauncher.launch(AppUtils2.getViewModelScope(viewModel), null, null, new CoroutineActionRunner(viewModel, null, 8), 3);
                            return;
                        }
                        return;
                    } else {
                        AddressCaptureViewModel viewModel = fragment.getViewModel();
                        if (viewModel != null) {
                            viewModel.updateValue(savedValue);
                            return;
                        }
                        return;
                    }
                }
                return;
            // Kinds 2 to 4 and the default, the consent SDK's own purpose and group switches, are
            // ConsentSdkCheckedListener; kind 0 (a lead-gen offer's checkbox, built only by
            // DetachedCallbackDispatcher) stands in DetachedConsentCheckedListener.
            default:
                return;
        }
    }
}
