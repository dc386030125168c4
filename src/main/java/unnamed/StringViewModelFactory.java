/*
 * Ignores the requested class and always creates a new ParsedStringHolder holding str.
 */
package unnamed;

public final class StringViewModelFactory implements ViewModelProviderFactory {
    public final String str;

    public StringViewModelFactory(String str) {
        this.str = str;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        return new ParsedStringHolder(this.str);
    }
}
