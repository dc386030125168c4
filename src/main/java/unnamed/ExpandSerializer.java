/*
 * kotlinx.serialization serializer for Expand, described as a structure named expand with one
 * optional nullable string element, data. deserialize reads element indexes until the decoder
 * reports the end. serialize writes data through DefaultStateKey.INSTANCE inside a single
 * structure.
 */
package unnamed;

public final class ExpandSerializer implements GeneratedSerializer {
    public static final ExpandSerializer INSTANCE = new ExpandSerializer();
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The true flag marks data as optional, so input that lacks it still decodes.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("expand", INSTANCE, 1);
        serialDescriptor.addElement("data", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{FlowUtils.wrapIfNeeded(DefaultStateKey.INSTANCE)};
    }

    @Override
    public final Object deserialize(ValueReader decoder) {
        PluginGeneratedSerialDescriptor descriptor = ExpandSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.createDecoder(descriptor);
        // reading drops to 0 on index -1, the end marker. seenFields becomes 1 once data is read
        // and is passed to Expand, so {} gives Expand(0, null) and {"data":"x"} gives Expand(1,
        // "x").
        int reading = 1;
        int seenFields = 0;
        Object obj = null;
        while (reading != 0) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index == 0) {
                    // The value read so far is handed back to the decoder as the previous value of
                    // the element.
                    obj = compositeDecoder.decodeNullableElement(descriptor, 0, DefaultStateKey.INSTANCE, obj);
                    seenFields = 1;
                } else {
                    // Any index other than 0 or -1 is reported through
                    // EventFilterLambda.unknownIndex, and decoding stops with null.
                    EventFilterLambda.unknownIndex(index);
                    return null;
                }
            } else {
                reading = 0;
            }
        }
        compositeDecoder.endDecoding(descriptor);
        return new Expand(seenFields, (String) obj);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Expand expand = (Expand) value;
        String data = expand.data;
        PluginGeneratedSerialDescriptor descriptor = ExpandSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // a null value is only written when defaults are encoded
        if (compositeEncoder.encodesDefaults(descriptor) || data != null) {
            compositeEncoder.encodeNullableElement(descriptor, 0, DefaultStateKey.INSTANCE, data);
        }
        compositeEncoder.endEncoding(descriptor);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        return AdScheduleParser.EMPTY_SERIALIZERS;
    }
}
