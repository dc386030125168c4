/*
 * Key listener that wraps another listener and takes over only the two delete keys. For those keys
 * BundleUtils.handleDelete runs first, with false for backspace and true for forward delete. When
 * it reports a change, the meta key state is adjusted and the key counts as handled. All other
 * calls, and delete keys it leaves unchanged, go straight to the delegate.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class MetaKeyFilterListener implements KeyListener {
    public final KeyListener delegate;

    public MetaKeyFilterListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent event) {
        boolean modified;
        boolean modified2 = false;
        // 67 is backspace, 112 is forward delete
        switch (keyCode) {
            case 67:
                modified = BundleUtils.handleDelete(editable, event, false);
                break;
            case 112:
                modified = BundleUtils.handleDelete(editable, event, true);
                break;
            default:
                modified = false;
                break;
        }
        if (modified) {
            // Meta state is adjusted only after an edit made here; the delegate handles its own
            // keys.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            modified2 = true;
        }
        // Because of the short-circuit, the delegate never sees a delete key that was already
        // handled here.
        if (modified2 || this.delegate.onKeyDown(view, editable, keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return this.delegate.onKeyOther(view, text, event);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, editable, keyCode, event);
    }
}
