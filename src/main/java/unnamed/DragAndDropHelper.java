/*
 * Static helpers that deliver the clip of a drop event to a view's content receiver. Each one
 * requests drag-and-drop permissions for the event and wraps the clip in a content-info builder
 * with source 3. On API 31 (S) and later that builder is the platform-backed wrapper; on older
 * versions it is a legacy builder whose fields are filled in directly. The built object then goes
 * to ViewCompat.performReceiveContent. The text-view variant first moves the cursor to the drop
 * point inside a batch edit, so the received content lands where the drag was released.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DragAndDropHelper {

    /**
     * Moves the cursor to the drop position and hands the dropped clip to the text view.
     *
     * @return always true
     */
    public static boolean startDragFromTextView(@NonNull DragEvent event, @NonNull TextView textView, @NonNull Activity activity) {
        // Requested before the clip is read, so that content URIs in the clip are granted to this
        // activity while the receiver handles them.
        activity.requestDragAndDropPermissions(event);
        // Maps the drop coordinates, which are local to the view, to a character offset in the
        // text.
        int offset = textView.getOffsetForPosition(event.getX(), event.getY());
        // The batch edit groups the cursor move with the content insertion, and the finally block
        // ends it even if receiving throws.
        textView.beginBatchEdit();
        try {
            // A collapsed selection at the offset acts as the cursor; the cast requires the text
            // view to hold Spannable text.
            Selection.setSelection((Spannable) textView.getText(), offset);
            ClipData clipData = event.getClipData();
            ContentInfoBuilder b2;

            // Both branches pass the same clip and source 3, so the receiver sees the same input
            // on every API level.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                b2 = new ContentInfoWrapper(clipData, 3);
            } else {
                LegacyContentInfoBuilder legacy = new LegacyContentInfoBuilder();
                b2 = legacy;
                legacy.clip = clipData;
                legacy.source = 3;
            }
            androidx.core.view.ViewCompat.performReceiveContent(textView, b2.build());
        } finally {
            textView.endBatchEdit();
        }
        return true;
    }

    /**
     * Hands the dropped clip to the view.
     *
     * @return always true
     */
    public static boolean startDragFromView(@NonNull DragEvent event, @NonNull View view, @NonNull Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();
        ContentInfoBuilder b2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            b2 = new ContentInfoWrapper(clipData, 3);
        } else {
            LegacyContentInfoBuilder legacy = new LegacyContentInfoBuilder();
            b2 = legacy;
            legacy.clip = clipData;
            legacy.source = 3;
        }

        androidx.core.view.ViewCompat.performReceiveContent(view, b2.build());
        return true;
    }
}
