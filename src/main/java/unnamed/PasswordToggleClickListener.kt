package unnamed

import android.view.View

import android.text.method.PasswordTransformationMethod

/** material's password toggle end icon click, R8 merged into ClickDispatcher3; split by role, a library internal (PasswordToggleDelegate, also material's, constructs it). */
class PasswordToggleClickListener(val target: Any, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // The selection end is read before the transformation method is swapped, because the
            // swap can move the cursor. It is restored only when non-negative, since -1 means no
            // selection.
            2 -> { val d = target as PasswordToggleDelegate; d.editText?.let { et ->
            val sel = et.selectionEnd; val isPwd = et.transformationMethod is PasswordTransformationMethod
            et.transformationMethod = if (isPwd) null else PasswordTransformationMethod.getInstance()
            if (sel >= 0) et.setSelection(sel); d.hidePassword() } }
        }
    }
}
