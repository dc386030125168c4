/*
 * Encoder that accepts a configure call with a JSON element and exposes its JsonCodec2.
 */
package unnamed;

public interface JsonConfigurable extends ValueEncoder, StructureEncoder {
    void configure(kotlinx.serialization.json.b element);

    JsonCodec2 getEncoder();
}
