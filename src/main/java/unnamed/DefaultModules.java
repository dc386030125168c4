/*
 * Holds one shared immutable list containing a single DefaultModule, built once when the interface
 * is initialized.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public interface DefaultModules {

    public static final ImmutableList modules = ImmutableList.of(new DefaultModule());
}
