/*
 * End icon delegate that toggles password masking on an attached EditText. The edit text arrives
 * through setEditText, which refreshes the icon state just as initialize does; clicks go to a
 * PasswordToggleClickListener built in the constructor. isEndIconVisible reports false only while
 * a field is attached and masked, and isEndIconChecked always reports true. hidePassword and
 * applyPasswordTransformation both install PasswordTransformationMethod, the latter only for
 * certain input types.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
    public final ClickDispatcher3 clickListener;
    public EditText editText;
    public int iconResId;

    public PasswordToggleDelegate(ChangeListenerHolder endIconManager, int i) {
        super(endIconManager);
        this.iconResId = R.drawable.design_password_eye;
        this.clickListener = new PasswordToggleClickListener(this, 2);
        // A custom icon of 0 keeps the default eye drawable; any other value replaces it.
        if (i != 0) {
            this.iconResId = i;
        }
    }

    @Override
    public final void initialize() {
        refreshIconState();
    }

    @Override
    public final boolean isEndIconChecked() {
        return true;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final boolean isEndIconVisible() {
        TextView editText = this.editText;
        // With no edit text attached this returns true, since the null case skips the masking
        // check.
        return !(editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final int getIconContentDescriptionResId() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }

    @Override
    public final void applyPasswordTransformation() {
        // Only masks fields whose input type is one of the password variations.
        EditText editText = this.editText;
        if (editText == null || !(editText.getInputType() == 16 || this.editText.getInputType() == 128 || this.editText.getInputType() == 144 || this.editText.getInputType() == 224)) {
        } else {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void hidePassword() {
        EditText editText = this.editText;
        // Without an attached edit text there is nothing to mask, so the call is ignored.
        if (editText == null) {
            return;
        }
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
