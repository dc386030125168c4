/*
 * Creates one of five profile view models, chosen by the kind code given at construction, each
 * built from the same application and ProfileRepository. create does not consult the requested
 * class. It returns the model for the stored kind: 0 profile, 1 edit, 2 list, 3 details, and any
 * other value settings.
 */
package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class ViewModelFactory9 implements ViewModelProviderFactory {
    public final int kind;
    public final PregBabyApplication application;
    public final ProfileRepository repository;

    public ViewModelFactory9(PregBabyApplication application, ProfileRepository repository, int kind) {
        this.kind = kind;
        // Every case stores the same two fields, so the kind does not change what the constructor
        // keeps.
        switch (kind) {
            case 1:
                this.application = application;
                this.repository = repository;
                break;
            case 2:
                this.application = application;
                this.repository = repository;
                break;
            case 3:
                this.application = application;
                this.repository = repository;
                break;
            case 4:
                this.application = application;
                this.repository = repository;
                break;
            default:
                this.application = application;
                this.repository = repository;
                break;
        }
    }

    @Override
    public CloseableRegistry create(Class modelClass) {
        int kind = this.kind;
        ProfileRepository repository = this.repository;
        PregBabyApplication application = this.application;
        switch (kind) {
            case 0:
                return new ProfileViewModel(application, repository);
            case 1:
                return new ProfileEditViewModel(application, repository);
            case 2:
                return new ProfileListViewModel(application, repository);
            case 3:
                return new ProfileDetailsViewModel(application, repository);
            // Kind 4 and any value outside 0 to 3 land here.
            default:
                return new ProfileSettingsViewModel(application, repository);
        }
    }
}
