// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: maps an inflated data-bound layout to its generated binding class.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    /** The binding for root, inflated from layoutId; null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId);
}
