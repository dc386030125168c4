/*
 * Creates a view model without looking at the requested class. Kind 0 builds
 * androidx.fragment.app.z with true, and every other kind builds a DefaultViewModel.
 */
package unnamed;

public final class ViewModelFactory10
    implements ViewModelProviderFactory
{


    public final int kind;

    public ViewModelFactory10(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final CloseableRegistry create(Class class1)
    {
        switch (kind) {
        default:
            return new DefaultViewModel();

        case 0:
            return new androidx.fragment.app.z(true);
        }
    }

}
