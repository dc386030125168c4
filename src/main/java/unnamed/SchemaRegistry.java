/*
 * Process-wide cache that builds and memoizes one MessageSchema per message class for Tink's
 * shaded protobuf runtime. getSchema looks the class up in a concurrent map, and on a miss checks
 * the class type, gets its StructuralMessageInfo from the composite factory held by schemaFactory,
 * and chooses how to build the schema. Classes assignable to e get the LITE helper schemas and
 * others get the FULL ones. Flag value 2 gives a schema built around the default instance through
 * h; otherwise g.v builds one with or without an extension schema, depending on flag value 1.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    /**
     * Keyed by message Class with MessageSchema values, and shared across threads through the
     * singleton.
     */
    public final ConcurrentHashMap schemas = new ConcurrentHashMap<>();
    public final MessageInfoFactoryHolder schemaFactory = new MessageInfoFactoryHolder();

    public final MessageSchema getSchema(Class cls) {
        // A null class would otherwise reach ConcurrentHashMap.get, which rejects null keys.
        NullChecks.checkNotNull(cls, "messageType");
        ConcurrentHashMap schemas = this.schemas;
        MessageSchema messageSchema = (MessageSchema) schemas.get(cls);
        if (messageSchema != null) {
            return messageSchema;
        }
        MessageInfoFactoryHolder resourceHelper = this.schemaFactory;
        resourceHelper.getClass();
        Class generatedMessageClass = com.google.crypto.tink.shaded.protobuf.i.a;
        // A class passes if it is assignable to e, or if i.a is null, or if i.a is assignable from
        // it; otherwise it goes to Logger3.throwIllegalArgument with the GeneratedMessage message.
        if (!com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(cls)) {
            Class generatedMessageType = com.google.crypto.tink.shaded.protobuf.i.a;
            if (generatedMessageType != null && !generatedMessageType.isAssignableFrom(cls)) {
                Logger3.throwIllegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        CompositeMessageInfoFactory compositeMessageInfoFactory = (CompositeMessageInfoFactory) resourceHelper.target;
        StructuralMessageInfo messageInfo = compositeMessageInfoFactory.messageInfoFor(cls);
        MessageSchema newSchema;
        // Bit 2 of the flags selects the message-set wire format, bit 1 the proto2 syntax.
        if ((messageInfo.flags & 2) == 2) {
            // Classes assignable to e pair the i.d unknown-field schema with the LITE extension
            // schema; other classes pair i.b with the FULL one.
            if (com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(cls)) {
                LiteUnknownFieldSchema unknownFieldSchema = com.google.crypto.tink.shaded.protobuf.i.d;
                ExtensionSchema extensionSchema = ExtensionSchemas.LITE;
                ProtoMessage defaultInstance = messageInfo.defaultInstance;
                newSchema = new com.google.crypto.tink.shaded.protobuf.h(unknownFieldSchema, extensionSchema, defaultInstance);
            } else {
                com.google.crypto.tink.shaded.protobuf.j unknownFieldSchema = com.google.crypto.tink.shaded.protobuf.i.b;
                ExtensionSchema extensionSchema = ExtensionSchemas.FULL;
                // The FULL extension schema can be null; then Logger3.throwIllegalState is called
                // with the runtime-not-loaded message instead of building a schema.
                if (extensionSchema == null) {
                    Logger3.throwIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                ProtoMessage defaultInstance = messageInfo.defaultInstance;
                newSchema = new com.google.crypto.tink.shaded.protobuf.h(unknownFieldSchema, extensionSchema, defaultInstance);
            }
        } else if (com.google.crypto.tink.shaded.protobuf.e.class.isAssignableFrom(cls)) {
            // Classes assignable to e that use proto2 syntax get the LITE extension schema, and
            // those that use proto3 get none, passed as null.
            if (((messageInfo.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3) == ProtoSyntax.PROTO2) {
                newSchema = com.google.crypto.tink.shaded.protobuf.g.v(messageInfo, NewInstanceSchemas.LITE, ListFieldSchemas.LITE,
                        com.google.crypto.tink.shaded.protobuf.i.d, ExtensionSchemas.LITE, MapFieldSchemas.LITE);
            } else {
                newSchema = com.google.crypto.tink.shaded.protobuf.g.v(messageInfo, NewInstanceSchemas.LITE, ListFieldSchemas.LITE,
                        com.google.crypto.tink.shaded.protobuf.i.d, null, MapFieldSchemas.LITE);
            }
        } else if (((messageInfo.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3) == ProtoSyntax.PROTO2) {
            NewInstanceSchema newInstanceSchema = NewInstanceSchemas.FULL;
            ListFieldSchema listFieldSchema = ListFieldSchemas.FULL;
            com.google.crypto.tink.shaded.protobuf.j unknownFieldSchema = com.google.crypto.tink.shaded.protobuf.i.b;
            ExtensionSchema extensionSchema = ExtensionSchemas.FULL;
            if (extensionSchema == null) {
                Logger3.throwIllegalState("Protobuf runtime is not correctly loaded.");
                return null;
            }
            newSchema = com.google.crypto.tink.shaded.protobuf.g.v(messageInfo, newInstanceSchema, listFieldSchema, unknownFieldSchema, extensionSchema, MapFieldSchemas.FULL);
        } else {
            // Other classes that use proto3 syntax use the i.c_3 unknown-field schema and no
            // extension schema.
            newSchema = com.google.crypto.tink.shaded.protobuf.g.v(messageInfo, NewInstanceSchemas.FULL, ListFieldSchemas.FULL,
                    com.google.crypto.tink.shaded.protobuf.i.c_3, null, MapFieldSchemas.FULL);
        }
        // putIfAbsent settles races: if another thread stored a schema for this class first, that
        // schema is returned and the one just built is dropped, so all callers get a single schema
        // per class.
        MessageSchema messageSchemaPutIfAbsent = (MessageSchema) schemas.putIfAbsent(cls, newSchema);
        return messageSchemaPutIfAbsent == null ? newSchema : messageSchemaPutIfAbsent;
    }
}
