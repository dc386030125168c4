// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime), which no
// registry here serves: asks each module's mapper (written beside the module's binding classes)
// in turn. A module whose mapper is not built yet is skipped.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

class DataBinderMapperImpl extends DataBinderMapper {

    private static final String[] MODULE_MAPPERS = {
            "com.fenvetix.pregbaby.DataBinderMapperImpl",
    };

    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                mMappers.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // not in this build
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
