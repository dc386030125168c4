/*
 * Builder over a message of type e. It starts from the default instance's i() result and swaps in
 * a schema-merged copy when ensureMutable finds g() false. buildPartial finalizes the message
 * through the schema's makeImmutable, and build also requires e.f(result, true) before returning.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.UninitializedMessageException;
import androidx.datastore.preferences.protobuf.e;

public abstract class ProtoBuilder implements Cloneable {
    public final e defaultInstance;
    public e message;

    public ProtoBuilder(e defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A default instance for which g() is true is rejected through
        // Logger3.throwIllegalArgument.
        if (defaultInstance.g()) {
            Logger3.throwIllegalArgument("Default instance must be immutable.");
            throw null;
        }
        this.message = defaultInstance.i();
    }

    private static void mergeFromInternal(e newMessage, e message) {
        SchemaRegistry2.INSTANCE.getSchema(newMessage.getClass()).mergeFrom(newMessage, message);
    }

    public final e build() {
        e result = buildPartial();
        result.getClass();
        if (e.f(result, true)) {
            return result;
        }
        throw new UninitializedMessageException();
    }

    public final e buildPartial() {
        if (!this.message.g()) {
            return this.message;
        }
        e result = this.message;
        result.getClass();
        SchemaRegistry2.INSTANCE.getSchema(result.getClass()).makeImmutable(result);
        result.h();
        return this.message;
    }

    public final void ensureMutable() {
        if (this.message.g()) {
            return;
        }
        // A fresh i() instance receives the current message through the schema merge and then
        // replaces it as this builder's message.
        e newMessage = this.defaultInstance.i();
        mergeFromInternal(newMessage, this.message);
        this.message = newMessage;
    }

    @Override
    public final Object clone() {
        e defaultInstance = this.defaultInstance;
        defaultInstance.getClass();
        ProtoBuilder builder = (ProtoBuilder) defaultInstance.c(MethodToInvoke2.NEW_BUILDER);
        // The clone starts from this builder's buildPartial result rather than from an empty
        // message.
        builder.message = buildPartial();
        return builder;
    }
}
