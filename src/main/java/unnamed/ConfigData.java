/*
 * Holds a configuration made of steps, options, metadata, layout, extras, flags, a limit, tags,
 * source, target, state and an attribute map. The two-argument constructor takes steps and source
 * and fills everything else with defaults. The mask constructor takes every field plus a bit mask
 * in which bit n set means argument n was supplied, and it falls back to the same defaults
 * otherwise. The static block builds the per-field lazy serializers and a shared format object
 * once, when the class loads.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class ConfigData {
    @NotNull
    public static final ConfigDataCompanion Companion = new ConfigDataCompanion();
    /**
     * Slots follow the same field order as the mask bits. Only slots 0, 7 and 11 (steps, tags and
     * attributes, the array and map fields) hold lazies; the rest are null.
     */
    public static final Lazy[] lazySerializers;
    public static final ConfigFormat format;
    public final byte flags;
    public final int limit;
    public final Map attributes;
    public final ConfigStep[] steps;
    public ConfigOptions options;
    public ConfigMetadata metadata;
    public ConfigLayout layout;
    public ConfigExtras extras;
    public final String[] tags;
    public ConfigSource source;
    public ConfigTarget target;
    public ConfigState state;

    static {
        // PUBLICATION lets several threads run an initializer at once but publishes only the first
        // result.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        lazySerializers = new Lazy[]{LazyKt__LazyJVMKt.lazy(lazyThreadSafetyMode, ConfigServiceFactory.INSTANCE), null, null, null, null, null, null, LazyKt__LazyJVMKt.lazy(lazyThreadSafetyMode, StringClassHolder.INSTANCE), null, null, null, LazyKt__LazyJVMKt.lazy(lazyThreadSafetyMode, DefaultFactoryLambda.instance)};
        format = ConfigFormats.create(ConfigFormatSetup.INSTANCE);
    }

    public ConfigData(ConfigStep[] steps, ConfigSource source) {
        ConfigLayout defaultLayout = new ConfigLayout(0, 0);
        LinkedHashMap attributes = new LinkedHashMap();
        this.steps = steps;
        this.options = null;
        this.metadata = null;
        this.layout = defaultLayout;
        this.extras = null;
        this.flags = (byte) 0;
        // The default limit is 500, the same value the other constructor uses when mask bit 64 is
        // clear.
        this.limit = 500;
        this.tags = null;
        this.source = source;
        this.target = null;
        this.state = null;
        this.attributes = attributes;
    }

    /**
     * Example: mask 257 (1 | 256) keeps the given steps and source and defaults the rest, matching
     * the two-argument constructor. Mask 0 gives an empty step array, layout (0, 0), limit 500,
     * flags 0, a fresh LinkedHashMap and null for every other field.
     */
    public ConfigData(int i, ConfigStep[] steps, ConfigOptions options, ConfigMetadata metadata, ConfigLayout layout, ConfigExtras extras, byte b, int i2, String[] strArr, ConfigSource source, ConfigTarget target, ConfigState state, Map map) {
        if ((i & 1) == 0) {
            this.steps = new ConfigStep[0];
        } else {
            this.steps = steps;
        }
        if ((i & 2) == 0) {
            this.options = null;
        } else {
            this.options = options;
        }
        if ((i & 4) == 0) {
            this.metadata = null;
        } else {
            this.metadata = metadata;
        }
        if ((i & 8) == 0) {
            this.layout = new ConfigLayout(0, 0);
        } else {
            this.layout = layout;
        }
        if ((i & 16) == 0) {
            this.extras = null;
        } else {
            this.extras = extras;
        }
        if ((i & 32) == 0) {
            this.flags = (byte) 0;
        } else {
            this.flags = b;
        }
        if ((i & 64) == 0) {
            this.limit = 500;
        } else {
            this.limit = i2;
        }
        if ((i & 128) == 0) {
            this.tags = null;
        } else {
            this.tags = strArr;
        }
        if ((i & 256) == 0) {
            this.source = null;
        } else {
            this.source = source;
        }
        if ((i & 512) == 0) {
            this.target = null;
        } else {
            this.target = target;
        }
        if ((i & 1024) == 0) {
            this.state = null;
        } else {
            this.state = state;
        }
        if ((i & 2048) == 0) {
            // A new map per instance keeps defaulted objects from sharing attribute storage.
            this.attributes = new LinkedHashMap();
        } else {
            this.attributes = map;
        }
    }
}
