package unnamed;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding, under the name some bindings implement: androidx.viewbinding.ViewBinding; it
 * adds nothing.
 */
public interface BindingRoot extends ViewBinding {
}
