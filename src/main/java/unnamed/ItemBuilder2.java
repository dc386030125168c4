/*
 * Builder contract with setters for flags, link URI and extras, plus a build method that returns a
 * ValueWrapper.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ItemBuilder2 {
   ValueWrapper build();

   void setFlags(int flags);

   void setLinkUri(Uri uri);

   void setExtras(Bundle extras);
}
