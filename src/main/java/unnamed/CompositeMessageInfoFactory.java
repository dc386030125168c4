/*
 * Combines several MessageInfoSource objects and answers with the first one, in array order, that
 * supports a type.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoSource {
    public MessageInfoSource[] factories;

    @Override
    public final boolean isSupported(Class type) {
        MessageInfoSource[] factories = this.factories;

        for (MessageInfoSource entryFactory : factories) {
            if (entryFactory.isSupported(type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final RawMessageInfo messageInfoFor(Class type) {
        MessageInfoSource[] factories = this.factories;

        // Order matters: when two sources support the same type, the earlier one supplies its
        // info. An empty array falls through to throwUnsupported.
        for (MessageInfoSource messageInfoFactory : factories) {
            if (messageInfoFactory.isSupported(type)) {
                return messageInfoFactory.messageInfoFor(type);
            }
        }

        ThrowHelpers.throwUnsupported("No factory is available for message type: ".concat(type.getName()));
        return null;
    }
}
