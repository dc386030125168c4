/*
 * Creates a ResolverRequest bound to this factory, which carries the content resolver, the enabled
 * flag and the mode.
 */
package unnamed;

import android.content.ContentResolver;

public final class ResolverRequestFactory implements RequestFactory {
   public final int mode;
   public final ContentResolver resolver;
   public final boolean enabled;

   @Override
   public final uh6 create(RequestInput request) {
      // All three branches build the same object, so the mode does not change what is created
      // here; the request gets the mode only through the factory reference.
      switch (this.mode) {
         case 0:
            return new ResolverRequest(this);
         case 1:
            return new ResolverRequest(this);
         default:
            return new ResolverRequest(this);
      }
   }

   public ResolverRequestFactory(ContentResolver resolver, boolean enabled, int mode) {
      this.mode = mode;
      this.resolver = resolver;
      this.enabled = enabled;
   }
}
