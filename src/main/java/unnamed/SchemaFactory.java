package unnamed;

/**
 * An interface for message schema creation.
 */
public interface SchemaFactory {
  /**
   * Creates a message schema for the specified class.
   */
  <T> com.google.protobuf.b1 createSchema(Class<T> messageType);
}
