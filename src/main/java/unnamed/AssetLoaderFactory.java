/*
 * Builds asset-file loaders: each build call returns a new AssetFileLoader over the stored
 * AssetManager, passing 0 first and this factory last, whichever kind was given.
 */
package unnamed;

import android.content.res.AssetManager;

public final class AssetLoaderFactory implements RequestFactory {

   public final AssetManager assetManager;
   public final int kind;

   public AssetLoaderFactory(AssetManager assetManager, int kind) {
      this.kind = kind;
      this.assetManager = assetManager;
   }

   @Override
   public final ResourceLoader build(SharedHelper helper) {
      switch (this.kind) {
         case 0:
            return new AssetFileLoader(0, this.assetManager, this);

         default:
            return new AssetFileLoader(0, this.assetManager, this);
      }
   }
}
