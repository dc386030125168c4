package unnamed;

import com.apollographql.apollo3.api.json.JsonReader;
public final class ResponseBundle extends ArgumentBase {
   public final ConfigSource body;
   public final QualityLevel footer;
   public final RefreshMode header;

   /**
    * The reader is handed to the base class, and the other three parts are kept as given.
    */
   public ResponseBundle(JsonReader reader, RefreshMode header, ConfigSource body, QualityLevel footer) throws java.io.IOException {
      super(reader);
      this.header = header;
      this.body = body;
      this.footer = footer;
   }
}
