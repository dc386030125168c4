/*
 * Shows a validation error on the input layout held by a field binding. The message is the
 * function's single String argument. The field's edit text is focused first, and the error text is
 * set after that.
 */
package unnamed;

import android.view.View;

import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusErrorAction implements Function1 {
    public final int kind;
    public final CustomFieldTextInputBinding target;

    public FocusErrorAction(CustomFieldTextInputBinding textFieldBinding, int kind) {
        this.kind = kind;
        this.target = textFieldBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CustomFieldTextInputBinding textFieldBinding = this.target;
        String str = (String) obj;
        // Both branches run the same steps, so the value of kind does not change what happens.
        switch (kind) {
            case 0:
                // Throws NullPointerException if the message is null, before the layout is
                // touched.
                str.getClass();
                TextInputLayoutWithErrorBackground textInputLayoutWithErrorBackground = textFieldBinding.getInputLayout();
                View editText = textInputLayoutWithErrorBackground.getEditText();
                // getEditText can return null when the layout has no edit text yet, and then focus
                // is skipped while the error is still set.
                if (editText != null) {
                    editText.requestFocus();
                }
                textInputLayoutWithErrorBackground.setError(str);
                return Unit.INSTANCE;
            default:
                str.getClass();
                TextInputLayoutWithErrorBackground textInputLayoutWithErrorBackground2 = textFieldBinding.getInputLayout();
                View editText2 = textInputLayoutWithErrorBackground2.getEditText();
                if (editText2 != null) {
                    editText2.requestFocus();
                }
                textInputLayoutWithErrorBackground2.setError(str);
                return Unit.INSTANCE;
        }
    }
}
