package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class ViewModelFactoryImpl implements ViewModelProviderFactory {
    // Selects which view model create() builds.
    public final int type;
    public final PregBabyApplication application;
    public final Repository2 dependencies;

    public ViewModelFactoryImpl(PregBabyApplication application, Repository2 dependencies, int type) {
        this.type = type;
        // Both branches store the same fields; type only matters later, in create().
        switch (type) {
            case 1:
                this.application = application;
                this.dependencies = dependencies;
                return;
            default:
                this.application = application;
                this.dependencies = dependencies;
                return;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass) {
        int type = this.type;
        Repository2 dependencies = this.dependencies;
        PregBabyApplication application = this.application;
        // Type 0 builds ApplicationViewModel; any other value, including 1, builds
        // DetailViewModel (the memory details screen's). modelClass is not consulted.
        switch (type) {
            case 0:
                // The timelapses' repository, from the app graph (as the timelapse screens' workers take it).
                return new ApplicationViewModel(application, dependencies, App.getAppComponent().getTimelapseRepoProvider().get());
            default:
                return new DetailViewModel(application, dependencies);
        }
    }
}
