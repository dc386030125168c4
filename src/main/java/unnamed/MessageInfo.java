/*
 * Describes a message type by its default instance, its syntax, and whether it uses message-set
 * wire format.
 */
package unnamed;

public interface MessageInfo {
    MessageDefaultInstance getDefaultInstance();

    ProtoSyntax getSyntax();

    boolean isMessageSetWireFormat();
}
