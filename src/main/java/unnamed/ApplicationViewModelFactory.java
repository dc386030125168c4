package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * Passes the application to the base factory and keeps the repository for the models it creates.
 */
public final class ApplicationViewModelFactory extends AndroidFactoryBase {
    public final StoryRepository repository;

    public ApplicationViewModelFactory(PregBabyApplication app, StoryRepository repository) {
        super(app);
        this.repository = repository;
    }
}
