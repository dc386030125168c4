/*
 * Declares the reading side of a serialization format: primitives, strings, enums and a not-null
 * mark are read directly, readObject delegates to a KSerializer, beginStructure opens nested
 * values, and withContext gives a reader tied to a descriptor.
 */
package unnamed;

public interface ValueReader {
    SerializerRegistry getContext();

    boolean decodeNotNullMark();

    ValueReader withContext(SerialDescriptor serialDescriptor);

    short decodeShort();

    float decodeFloat();

    double decodeDouble();

    char decodeChar();

    String decodeString();

    byte decodeByte();

    boolean decodeBoolean();

    Object readObject(kotlinx.serialization.KSerializer kSerializer);

    int decodeEnum(SerialDescriptor serialDescriptor);

    kotlinx.serialization.encoding.CompositeDecoder beginStructure(SerialDescriptor serialDescriptor);

    int decodeInt();

    long decodeLong();
}
