package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Makes the typed preference entries of one settings group ({@link ConsentValues}, {@link AppFeatureFlags},
 * {@link MessageStateDelegate}) in a {@link PreferenceStorage}. A null supplier means the entry reads its plain
 * default while nothing is stored; a supplier gives the default at each read instead. The static
 * helpers take a mask of left-out arguments as Kotlin's default-argument calls do (bit 4: the default,
 * bit 8: the supplier).
 */
public interface TypedStateFactory {

    StoredValue enumPreference(StorageScope scope, String key, Enum defaultValue, Function0 defaultSupplier, Function1 fromPreference, Function1 toPreference);

    StoredValue stringPreference(StorageScope scope, String key, String defaultValue, Function0 defaultSupplier);

    StoredValue intPreference(StorageScope scope, String key, int defaultValue, Function0 defaultSupplier);

    StoredValue longPreference(StorageScope scope, String key, long defaultValue, Function0 defaultSupplier);

    StoredValue booleanPreference(StorageScope scope, String key, boolean defaultValue, Function0 defaultSupplier);

    /** The store the entries are made in. */
    PreferenceStorage getStorage();

    static StoredValue booleanPreference$default(TypedStateFactory factory, StorageScope scope, String key, boolean defaultValue, Function0 defaultSupplier, int mask) {
        return factory.booleanPreference(scope, key, (mask & 4) != 0 ? false : defaultValue, (mask & 8) != 0 ? null : defaultSupplier);
    }

    static StoredValue intPreference$default(TypedStateFactory factory, StorageScope scope, String key, int defaultValue, int mask) {
        return factory.intPreference(scope, key, (mask & 4) != 0 ? 0 : defaultValue, null);
    }

    static StoredValue longPreference$default(TypedStateFactory factory, StorageScope scope, String key, long defaultValue, Function0 defaultSupplier, int mask) {
        return factory.longPreference(scope, key, (mask & 4) != 0 ? 0L : defaultValue, (mask & 8) != 0 ? null : defaultSupplier);
    }

    static StoredValue stringPreference$default(TypedStateFactory factory, StorageScope scope, String key, int mask) {
        return factory.stringPreference(scope, key, "", null);
    }

    /** An enum entry whose default is [defaultValue] itself. */
    static StoredValue enumPreferenceOf(TypedStateFactory factory, StorageScope scope, String key, Enum defaultValue, Function1 fromPreference, Function1 toPreference) {
        return factory.enumPreference(scope, key, defaultValue, null, fromPreference, toPreference);
    }

    /** An entry of any object kept as its stored form (toPreference) and read back by fromPreference. */
    static StoredValue objectPreference(TypedStateFactory factory, StorageScope scope, String key, Object defaultValue, Function1 fromPreference, Function1 toPreference) {
        return factory.getStorage().objectEntry(scope, key, defaultValue, fromPreference, toPreference);
    }

    /** A set of strings, empty while nothing is stored. */
    static StoredValue<Set<String>> collectionPreference(TypedStateFactory factory, StorageScope scope, String key) {
        return factory.getStorage().stringSetEntry(scope, key);
    }
}
