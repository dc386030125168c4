/*
 * Keeps FragmentListener instances in insertion order; adding one that is already present has no
 * effect.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class ListenerFragment extends Fragment {
    public final LinkedHashSet listeners = new LinkedHashSet();

    public void addListener(FragmentListener listener) {
        listeners.add(listener);
    }
}
