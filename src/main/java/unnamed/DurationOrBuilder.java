/*
 * Read-only view of a duration message, made of whole seconds plus a nanosecond part, with its
 * default instance and an initialization check.
 */
package unnamed;

public interface DurationOrBuilder extends InitializableMessage {

    public abstract int getNanos();

    public abstract long getSeconds();

    @Override
    public abstract MessageDefaultInstance getDefaultInstanceForType();

    @Override
    public abstract boolean isInitialized();
}
