/*
 * Groups a header, a body and a footer value with the reader passed on to ArgumentBase; all three
 * parts are fixed at construction.
 */
package unnamed;

public final class ResponseBundle extends ArgumentBase {
   public final ConfigSource body;
   public final QualityLevel footer;
   public final RefreshMode header;

   public ResponseBundle(JsonReader3 reader, RefreshMode header, ConfigSource body, QualityLevel footer) {
      super(reader);
      this.header = header;
      this.body = body;
      this.footer = footer;
   }
}
