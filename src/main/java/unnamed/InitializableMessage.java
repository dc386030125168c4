/*
 * Reports a message's default instance and whether it is initialized.
 */
package unnamed;

public interface InitializableMessage {

    MessageDefaultInstance getDefaultInstanceForType();

    boolean isInitialized();

}
