/*
 * Undoes an end icon's wiring when it is detached, and only in mode 0: it clears the holder's
 * change listener and removes the icon button's long-click listener and accessibility delegate.
 * Every other mode leaves everything as it is.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconDelegateCleaner extends EndIconDelegate {

    public final int mode;

    public EndIconDelegateCleaner(ChangeListenerHolder endIconDelegate, int mode) {
        super(endIconDelegate);
        this.mode = mode;
    }

    @Override
    public void detachEndIcon() {
        switch (this.mode) {
            case 0:
                this.holder.changeListener = null;
                CheckableImageButton checkableImageButton = this.holder.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                DispatcherSource.setAccessibilityDelegate(checkableImageButton, null);
                break;
        }
    }
}
