/*
 * Keeps a Context for two jobs: handing a push token to the Crisp client, and building a
 * LazySupportSqliteHelper from a configuration's database name and callback.
 */
package unnamed;

import android.content.Context;

import im.crisp.client.external.notification.CrispNotificationClient;

public final class CrispNotificationHandler implements ComponentFactory2, CrispNotificationClient.a {
   public final Context context;

   public CrispNotificationHandler(Context context) {
      this.context = context;
   }

   @Override
   public void a(String token) {
      im.crisp.client.internal.v.g.e0(context, token);
   }

   @Override
   public OpenHelper create(ChipSelectionState configuration) {
      String databaseName = (String) configuration.databaseName;
      TreeOwner callback = (TreeOwner) configuration.callback;
      // A null or empty name goes to Logger3.fail; a helper is created only for a non-empty name.
      if (databaseName != null && databaseName.length() != 0) {
         return new LazySupportSqliteHelper(this.context, databaseName, callback, true, true);
      } else {
         Logger3.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
         return null;
      }
   }
}
