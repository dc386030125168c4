/*
 * Wraps an input connection so that content an input method commits, such as an image, reaches the
 * edit text through ViewCompat.performReceiveContent. commitContent wraps the InputContentInfo and
 * requests read permission when the flags ask for it. It then builds a ClipData from the content
 * URI, sets the link URI and extras, and hands the result to the view.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class ContentCommitInputConnection extends InputConnectionWrapper {
    public final EditTextHolder editTextHolder;

    public ContentCommitInputConnection(InputConnection inputConnection, EditTextHolder editTextHolder) {
        super(inputConnection, false);
        this.editTextHolder = editTextHolder;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        ItemBuilderCompatWrapper clipDataCompatBuilder;
        AsyncOperationOwner contentInfoCompat;
        Bundle extras;
        if (inputContentInfo == null) {
            contentInfoCompat = null;
        } else {
            contentInfoCompat = new AsyncOperationOwner(new ControllerCallback(inputContentInfo, 23), 21);
        }
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.editTextHolder.editText;
        // Flag bit 1 asks for read permission on the content URI, which must be granted before the
        // content is used.
        if ((flags & 1) == 0) {
            extras = bundle;
        } else {
            try {
                ((InputContentInfo) ((ControllerCallback) contentInfoCompat.callback).info).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When the permission request fails, the wrapped connection handles the call as it
                // would without this class.
                return super.commitContent(inputContentInfo, flags, bundle);
            }
            InputContentInfo inputContentInfo2 = (InputContentInfo) ((ControllerCallback) contentInfoCompat.callback).info;
            // The caller's bundle is copied rather than changed, and the content info is stored in
            // the copy under the extra key.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
        }
        InputContentInfo inputContentInfo3 = (InputContentInfo) ((ControllerCallback) contentInfoCompat.callback).info;
        ClipData clipData = new ClipData(inputContentInfo3.getDescription(), new ClipData.Item(inputContentInfo3.getContentUri()));
        // From Android S on, the platform's ContentInfo backs the builder; older versions use the
        // legacy builder. Source 2 is ContentInfo's input-method source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            clipDataCompatBuilder = new ContentInfoWrapper(clipData, 2);
        } else {
            LegacyItemBuilder legacyItemBuilder = new LegacyItemBuilder();
            clipDataCompatBuilder = legacyItemBuilder;
            legacyItemBuilder.clip = clipData;
            legacyItemBuilder.source = 2;
        }
        clipDataCompatBuilder.setLinkUri(inputContentInfo3.getLinkUri());
        clipDataCompatBuilder.setExtras(extras);
        // performReceiveContent returns whatever no receiver consumed: if anything remains, the
        // wrapped connection gets the call, otherwise the content counts as handled and true is
        // returned.
        return androidx.core.view.ViewCompat.performReceiveContent(appCompatEditText, clipDataCompatBuilder.build()) != null ? super.commitContent(inputContentInfo, flags, bundle) : true;
    }
}
