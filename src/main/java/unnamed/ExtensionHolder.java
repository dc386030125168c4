/*
 * Collects parser settings in list fields and a key set that start from defaults. applyExtensions
 * lets each ParserExtension in a given set change this holder by calling extend(this).
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ExtensionHolder {

    public final ArrayList items = new ArrayList();

    public final ArrayList queue = new ArrayList();

    public final ArrayList buffer = new ArrayList();

    public final LinkedHashSet keys = Scanner.DEFAULT_TYPES;

    public im.crisp.client.internal.f0.d eventListener;

    public final void applyExtensions(Set extensions) {
        if (extensions != null) {
            Iterator iterator = extensions.iterator();

            while(iterator.hasNext()) {
                Extension e = (Extension)iterator.next();
                // Extensions of any other kind are skipped without notice. The rest are applied in
                // the set's iteration order.
                if (e instanceof ParserExtension) {
                    ((ParserExtension)e).extend(this);
                }
            }

        } else {
            // A null set is reported through PlayerListenerAdapter.throwNullPointer with this
            // message rather than being treated as empty.
            PlayerListenerAdapter.throwNullPointer("extensions must not be null");
        }
    }
}
