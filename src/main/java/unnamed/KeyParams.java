/*
 * A protobuf-lite message with two int fields, version_ as field 1 and keySize_ as field 2, built
 * on the Tink shaded protobuf runtime. The runtime drives the class through the dispatch method f,
 * which hands out the message info, the shared default instance, a lazily created parser, new
 * instances and builders. parseFrom passes the default instance as the template for decoding.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyParams extends com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite {
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Registered with the runtime in the static block and shared by parseFrom, the builder and the
     * dispatch cases.
     */
    private static final KeyParams DEFAULT_INSTANCE;
    /**
     * Volatile so that the check in GET_PARSER, which is made without the lock, sees a parser
     * fully published by another thread.
     */
    private static volatile Parser PARSER;
    private int keySize_;
    private int version_;

    static {
        KeyParams defaultInstance = new KeyParams();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyParams.class, defaultInstance);
    }

    /**
     * Hands the default instance, the data and the registry to j, and casts the result to
     * KeyParams.
     */
    public static KeyParams parseFrom(tb1 data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyParams) com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.j(KeyParams.DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object f(MethodToInvoke method) {
        switch (method) {
            case BUILD_MESSAGE_INFO: {
                // The field names are listed in the order the runtime's message info expects,
                // version_ and then keySize_.
                return new RawMessageInfo(KeyParams.DEFAULT_INSTANCE, "", new Object[]{"version_", "keySize_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return KeyParams.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class object, so that concurrent first calls
                // create only one LibraryInitializer and store it as the parser.
                Parser parser = KeyParams.PARSER;
                if (parser == null) {
                    Class<KeyParams> clazz = KeyParams.class;
                    synchronized (clazz) {
                        parser = KeyParams.PARSER;
                        if (parser == null) {
                            LibraryInitializer mergeImpl = new LibraryInitializer();
                            KeyParams.PARSER = mergeImpl;
                            parser = mergeImpl;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // The message has no required fields, so it always reports that it is initialized.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new KeyParams();
            }
            case NEW_BUILDER: {
                return new ProtoWrapper3(KeyParams.DEFAULT_INSTANCE);
            }
            default: {
                break;
            }
        }

        // Any method not handled above reaches DeepLinkHandler2.throwUnsupported(). The null
        // return is reached only if that call returns normally.
        DeepLinkHandler2.throwUnsupported();
        return null;
    }

    public final int getKeySize() {
        return keySize_;
    }
}
