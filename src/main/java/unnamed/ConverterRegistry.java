/*
 * Builds one static registry when the class loads, mapping this class and SerializedValue to the
 * shared DefaultConverter and wrapping that map in a ControllerCallback.
 */
package unnamed;

public abstract class ConverterRegistry {

    static {
        ConverterMapBuilder builder = new ConverterMapBuilder();
        DefaultConverter converter = DefaultConverter.INSTANCE;
        builder.register(ConverterRegistry.class, converter);
        builder.register(SerializedValue.class, converter);
        registry = new ControllerCallback(builder, 25);
    }

    public static final ControllerCallback registry;
}
