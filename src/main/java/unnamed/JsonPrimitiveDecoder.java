/*
 * Decoder input that holds one kotlinx serialization JSON element under the single tag
 * "primitive", added at construction. F returns that element only for this tag and sends any other
 * tag to Logger3.rejectArgument. T always returns the element, and v always returns 0.
 */
package unnamed;

public final class JsonPrimitiveDecoder extends l0 {
    public final kotlinx.serialization.json.b primitive;

    public JsonPrimitiveDecoder(j35 json, kotlinx.serialization.json.b primitive, String polymorphicDiscriminator) {
        super(json, polymorphicDiscriminator);
        this.primitive = primitive;
        a.add("primitive");
    }

    @Override
    public final kotlinx.serialization.json.b F(String str) {
        if (str == "primitive") {
            return this.primitive;
        }
        Logger3.rejectArgument("This input can only handle primitives with 'primitive' tag");
        return null;
    }

    @Override
    public final kotlinx.serialization.json.b T() {
        return this.primitive;
    }

    @Override
    public final int v(yh8 descriptor) {
        return 0;
    }
}
