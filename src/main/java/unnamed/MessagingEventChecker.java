/*
 * Provides an encoder singleton whose encode passes straight to verify. verify throws
 * ClassCastException for every non-null value and NullPointerException for a null one.
 */
package unnamed;

public final class MessagingEventChecker implements ObjectEncoder {
    public static final MessagingEventChecker INSTANCE = new MessagingEventChecker();

    static {
        FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object value, final Object encoder) {
        verify(value, encoder);
    }

    public final void verify(Object value, final Object encoder) {
        // A null value fails here with NullPointerException before the ClassCastException is
        // reached.
        value.getClass();
        // Values of this type are always rejected.
        throw new ClassCastException();
    }
}
