/*
 * Narrows InitializableMessage so getDefaultInstanceForType returns a MessageDefaultInstance.
 */
package unnamed;

public interface MessageOrBuilder extends InitializableMessage {
   @Override
   MessageDefaultInstance getDefaultInstanceForType();

   @Override
   boolean isInitialized();
}
