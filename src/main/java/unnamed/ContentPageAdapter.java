package unnamed;

import java.util.List;

public abstract class ContentPageAdapter implements JsonAdapter {
  public static final List RESPONSE_NAMES = kotlin.collections.d.c("contentPage");

  public static ContentPageData read(JsonReader2 reader, AdapterContext adapterContext) {
    reader.getClass();
    adapterContext.getClass();
    ContentPage10 contentPage10 = null;

    while (true) {
      // Loops until a name outside RESPONSE_NAMES appears. If contentPage never appears, the
      // result holds null.
      switch (reader.selectName(RESPONSE_NAMES)) {
        case 0:
          OperationVariables adapter = new OperationVariables(ContentPage10Adapter.INSTANCE, true);
          Object value;
          // An explicit JSON null is consumed here and stored as null without reaching the nested
          // adapter.
          if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            value = null;
          } else {
            value = adapter.process(reader, adapterContext);
          }
          contentPage10 = (ContentPage10) value;

          break;

        default:
          return new ContentPageData(contentPage10);

      }
    }
  }
}
