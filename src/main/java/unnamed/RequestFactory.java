/*
 * A one-method factory that builds a Request from a configuration, a string, an ordered map and a
 * dispatching invoker.
 */
package unnamed;

import java.util.LinkedHashMap;

public interface RequestFactory {
    Request create(Configuration2 configuration, String str, LinkedHashMap linkedHashMap, DispatchingInvoker dispatchingInvoker);
}
