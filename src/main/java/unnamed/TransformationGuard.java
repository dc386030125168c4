package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A transformation method that delegates to another transformation method only if the view isn't
 * in edit mode, and then passes the result through the text formatter.
 */
public final class TransformationGuard implements android.text.method.TransformationMethod {

    @Nullable public final TransformationMethod delegate;

    public TransformationGuard(@Nullable TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // Developers can see the native text.
        if (view.isInEditMode()) {
            return source;
        }

        // A null delegate passes the text straight to the formatter step.
        if (delegate != null) {
            source = delegate.getTransformation(source, view);
        }

        // Run the text through the formatter only while its state is 1.
        if (source != null && TextFormatter2.get().getLoadState() == 1) {
            source = TextFormatter2.get().process(source, 0, source.length());
        }

        return source;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only the delegate tracks focus; this class has none of its own.
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
