/*
 * Builds every requested fragment by class name through Fragment.instantiate, using owner.x.b as
 * the context.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class HostFragmentFactory extends FragmentFactory {
    public final androidx.fragment.app.y owner;

    public HostFragmentFactory(androidx.fragment.app.y owner) {
        this.owner = owner;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // The supplied class loader is not consulted, and the null Bundle means the new fragment
        // starts without arguments.
        return Fragment.instantiate(this.owner.x.b, className, null);
    }
}
