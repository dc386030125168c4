/*
 * Runnable that passes flag to target, with type choosing the target's class and the call made on
 * it; the two-argument constructor fixes type 4.
 */
package unnamed;

import android.text.Editable;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;

import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.StringsKt;

public final class DispatchRunnable3 implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int type;

    public DispatchRunnable3(boolean flag, ToggleHandler toggleHandler) {
        this.type = 4;
        this.flag = flag;
        this.target = toggleHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts target to its own type, so a target of the wrong class throws
        // ClassCastException. Type 3 has no case here and, like any other unlisted type, falls to
        // the default branch.
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.target, this.flag);
                return;
            case 1:
                DownloadHelper.d((DownloadHelper) this.target, this.flag);
                return;
            case 2:
                PreCacheHelper.c((PreCacheHelper) this.target, this.flag);
                return;
            // Kind 3 (the ask-a-question field's focus change) stands in AskQuestionFocusListener.
            case 4:
                ToggleHandler.toggle(this.flag, (ToggleHandler) this.target);
                return;
            case 5:
                BundleUtils utils = (BundleUtils) ((MultiRoleHolder) this.target).bundleUtils;
                if (this.flag) {
                    utils.setActive(true);
                } else {
                    utils.setActive(false);
                }
                return;
            case 6:
                ((JsPlayerBridge) this.target).player.setEnabled(this.flag);
                return;
            default:
                // The default branch expects a ControlsEvent target and does nothing when target
                // is null.
                ControlsEvent controlsEvent = (ControlsEvent) this.target;
                if (controlsEvent != null) {
                    controlsEvent.onChanged(this.flag);
                    return;
                }
                return;
        }
    }

    public DispatchRunnable3(Object obj, boolean z, int i) {
        this.type = i;
        this.target = obj;
        this.flag = z;
    }
}
