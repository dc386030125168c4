package unnamed;

import java.util.List;

public final class TypenameObjectAdapter implements JsonAdapter {
  public static final TypenameObjectAdapter INSTANCE = new TypenameObjectAdapter();

  public static final List RESPONSE_NAMES = kotlin.collections.d.c("__typename");

  @Override
  public final Object process(JsonReader2 reader, AdapterContext adapterContext) {
    String typename = null;
    LoyaltyRewardImageFragment loyaltyRewardImageFragment = null;

    while (true) {
      // Reads names until one outside RESPONSE_NAMES appears; only __typename is consumed in this
      // loop.
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0:
          typename = (String) Adapters.STRING.process(reader, adapterContext);

          break;

        default:
          // Rewinds the reader before the fragment adapter reads the same object.
          reader.rewind();
          loyaltyRewardImageFragment = LoyaltyRewardImageAdapter.read(reader, adapterContext);

          // A missing __typename is reported through JsonUtils.missingField, and no DetailImage is
          // built.
          if (typename == null) {
            JsonUtils.missingField(reader, "__typename");
            throw null;
          }

          return new DetailImage(typename, loyaltyRewardImageFragment);

      }
    }
  }

  @Override
  public final void dispatch(JsonWriter writer, AdapterContext adapterContext, Object value) {
    DetailImage value1 = (DetailImage) value;

    writer.getClass();
    adapterContext.getClass();
    value1.getClass();

    // __typename is written first, then the fragment's fields go into the same object.
    writer.name("__typename");
    Adapters.STRING.dispatch(writer, adapterContext, value1.typename);

    LoyaltyRewardImageAdapter.write(writer, adapterContext, value1.loyaltyRewardImageFragment);
  }
}
