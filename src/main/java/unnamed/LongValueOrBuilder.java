/*
 * Read access to a long value, its default instance and its initialization state.
 */
package unnamed;

public interface LongValueOrBuilder extends InitializableMessage {
   @Override
   MessageDefaultInstance getDefaultInstanceForType();

   long getValue();

   @Override
   boolean isInitialized();
}
