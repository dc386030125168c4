/*
 * Answers message-schema lookups by asking an ordered array of sources; the first source whose
 * isSupported accepts the class handles the request.
 */
package unnamed;

public final class CompositeMessageInfoFactory2 implements MessageInfoSource {
    /**
     * Must be set before either method runs; array order decides which source wins when several
     * support the same class.
     */
    public MessageInfoSource[] factories;

    @Override
    public final boolean isSupported(Class cls) {
        for (MessageInfoSource factory : factories) {
            if (factory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageSchemaInfo messageInfoFor(Class cls) {
        for (MessageInfoSource factory : factories) {
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        // Reached only when no source supports the class; the class name goes into the failure
        // message.
        ThrowHelpers.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }
}
