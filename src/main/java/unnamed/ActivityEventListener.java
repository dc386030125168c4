package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * The screens' window-insets listener: AndroidX's OnApplyWindowInsetsListener under the name its
 * implementers use; it adds nothing.
 */
public interface ActivityEventListener extends OnApplyWindowInsetsListener {
}
