/*
 * Stores saved-state values in a ViewModelLazy that has a regular map and two maps of state flows.
 * get prefers a non-null value from the mutable flow map over the regular map. getLiveData returns
 * a flow created from the regular value or the initial value. set checks the value's type against
 * SavedStateTypes before updating any MutableConnectivityState entry in values and the storage.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.builders.MapBuilder;

public final class SavedStateHandle {
    public final LinkedHashMap values;
    public final ViewModelLazy storage;

    public SavedStateHandle() {
        values = new LinkedHashMap();
        storage = new ViewModelLazy(Objects.requireNonNull(EmptyMap.INSTANCE));
    }

    public final Object get(String key) {
        ViewModelLazy data = storage;
        LinkedHashMap regular = (LinkedHashMap) data.regular;
        LinkedHashMap live = (LinkedHashMap) data.mutableFlows;
        try {
            // A flow in the mutable flow map wins over the regular map, but only when it holds a
            // value.
            StateHolder liveData = (StateHolder) live.get(key);
            if (liveData != null) {
                MutableStateFlow state = (MutableStateFlow) liveData;
                Object value = state.getValue();
                // A flow holding null falls through to the regular map's entry.
                if (value != null) {
                    return value;
                }
            }

            return regular.get(key);
        } catch (ClassCastException exception) {
            regular.remove(key);
            LinkedHashMap brokenLive = (LinkedHashMap) data.flows;
            brokenLive.remove(key);
            live.remove(key);
            return null;
        }
    }

    /**
     * A key already in the mutable flow map gets its flow there; any other key uses the flows map.
     * In both cases the flow is created once and reused on later calls.
     */
    public final StateFlowAdapter getLiveData(String key, Serializable initialValue) {
        ViewModelLazy data = storage;
        boolean containsKey = ((LinkedHashMap) data.mutableFlows).containsKey(key);
        LinkedHashMap regular = (LinkedHashMap) data.regular;
        if (containsKey) {
            LinkedHashMap liveDataMap = (LinkedHashMap) data.mutableFlows;
            Object out = liveDataMap.get(key);
            if (out == null) {
                LinkedHashMap regularMap = regular;
                // initialValue is stored only when the key is absent, so an existing value wins,
                // even null. For example, regular {a=5} with initialValue 7 gives a flow holding
                // 5.
                if (!regularMap.containsKey(key)) {
                    regularMap.put(key, initialValue);
                }

                Object value = regularMap.get(key);
                MutableStateFlow liveData = AppUtils7.createState(value);
                liveDataMap.put(key, liveData);
                out = liveData;
            }

            return new StateFlowAdapter((StateHolder) out);
        } else {
            LinkedHashMap liveDataMap = (LinkedHashMap) data.flows;
            Object out = liveDataMap.get(key);
            if (out == null) {
                LinkedHashMap regularMap = regular;
                if (!regularMap.containsKey(key)) {
                    regularMap.put(key, initialValue);
                }

                Object value = regularMap.get(key);
                MutableStateFlow liveData = AppUtils7.createState(value);
                liveDataMap.put(key, liveData);
                out = liveData;
            }

            return new StateFlowAdapter((StateHolder) out);
        }
    }

    public final void set(Object value, String key) {
        // Null skips the type check and is accepted.
        if (value != null) {
            Iterable types = SavedStateTypes.SUPPORTED_TYPES;
            // An empty supported-types list rejects every non-null value.
            if (types instanceof Collection && ((Collection) types).isEmpty()) {
                FallbackCloser.failForType(value.getClass(), "Can't put value with type ", " into saved state");
                return;
            }

            Iterator iterator = types.iterator();

            // Scans until a supported class accepts the value; if none does, failForType is called
            // and nothing is stored.
            do {
                if (!iterator.hasNext()) {
                    FallbackCloser.failForType(value.getClass(), "Can't put value with type ", " into saved state");
                    return;
                }
            } while (!((Class) iterator.next()).isInstance(value));
        } else {
            List types = SavedStateTypes.SUPPORTED_TYPES;
        }

        Object livedata = this.values.get(key);
        // Only an entry that is a MutableConnectivityState receives the new value; any other entry
        // is left unchanged.
        ConnectivityState state = livedata instanceof MutableConnectivityState ? (MutableConnectivityState) livedata : null;
        if (state != null) {
            state.setValue(value);
        }

        storage.set(value, key);
    }

    public SavedStateHandle(MapBuilder initialState) {
        // Throws NullPointerException on a null initial state before any field is set.
        initialState.getClass();
        this.values = new LinkedHashMap();
        this.storage = new ViewModelLazy(initialState);
    }
}
