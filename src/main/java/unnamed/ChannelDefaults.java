/*
 * Holds the default channel buffer size, computed once at class load from a system-property
 * lookup.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER_SIZE;

    static {
        DEFAULT_BUFFER_SIZE = (int) AttestationSender.systemProp(64L, 1L, 2147483646L, "kotlinx.coroutines.channels.defaultBuffer");
    }
}
