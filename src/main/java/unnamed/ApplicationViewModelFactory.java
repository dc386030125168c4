package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * The stories view model that ViewModelFactory16 builds by default: an AndroidViewModel (the
 * AndroidFactoryBase name stood for androidx's) holding the application and the story repository.
 */
public final class ApplicationViewModelFactory extends androidx.lifecycle.AndroidViewModel {
    public final StoryRepository repository;

    public ApplicationViewModelFactory(PregBabyApplication app, StoryRepository repository) {
        super(app);
        this.repository = repository;
    }
}
