package unnamed;

import java.util.Objects;

import kotlin.collections.ArrayDeque;
import kotlinx.serialization.KSerializer;

/**
 * Entry point for JSON serialization and parsing with a given configuration.
 */
public abstract class JsonCodec2 {
    public static final CachedFrameHandler Default = new CachedFrameHandler(
            new JsonConfiguration(
                    false, false, false, true,
                    "    ", false, "type", true, ClassDiscriminatorMode.POLYMORPHIC
            ),
            Constants.DEFAULT_CONFIG
    );
    public final JsonConfiguration options;
    public final ViewModelLazy nodeFactory;
    public final ControllerCallback buffer;

    public JsonCodec2(
            final JsonConfiguration options,
            final ViewModelLazy nodeFactory
    ) {
        this.options = options;
        this.nodeFactory = nodeFactory;
        buffer = new ControllerCallback(16);
    }

    /**
     * Parses [string] with [deserializer] and fails unless the whole input was consumed.
     */
    public final Object parse(final KSerializer deserializer, final String string) {
        Objects.requireNonNull(deserializer);
        Objects.requireNonNull(string);
        final JsonStringReader jsonStringReader = new JsonStringReader(string);
        final Object decode = new ObjectDecoder(this, ValueType.OBJ, jsonStringReader, deserializer.getDescriptor(), null).decode(deserializer);
        // token 10 marks the end of the input
        if (jsonStringReader.nextToken() != 10) {
            final String message = "Expected EOF after parsing, but had " + string.charAt(jsonStringReader.position - 1) + " instead";
            final int n = 0;
            JsonStringReader.fail$default(jsonStringReader, message, n, null, 6);
            throw null;
        }
        return decode;
    }

    public final String format(final KSerializer serializer, final Object value) {
        Objects.requireNonNull(serializer);
        final TreeOwner treeOwner = new TreeOwner('\u0000', 5);

        Object buffer = null;
        final CharArrayPool instance = CharArrayPool.INSTANCE;
        synchronized (instance) {
            final ArrayDeque buffers = instance.buffers;
            if (buffers.isEmpty()) {
                buffer = null;
            } else {
                buffer = buffers.removeLast();
            }
            if (buffer != null) {
                instance.size -= ((char[]) buffer).length;
            }
        }
        if (buffer == null) {
            buffer = new char[128];
        }
        treeOwner.buffer = (char[]) buffer;
        try {
            new ObjectWriter(new ObjectAdapter(treeOwner), this, (ValueType.OBJ), new JsonConfigurable[ValueType.getEntries().size()]).write(serializer, value);
            return treeOwner.toString();
        }
        finally {
            treeOwner.release();
        }
    }
}
