/*
 * Opens a content URI for reading and returns the AssetFileDescriptor itself for type 0, or the
 * ParcelFileDescriptor inside it for any other type. getTargetClass and closeResource switch on
 * the same type, so the declared class, the returned object and the close call match. With the
 * media-store flag set, a media content URI on a device with SDK extensions is opened through
 * MediaStoreFiles rather than the resolver. A null descriptor is reported through a
 * FileNotFoundException helper with a message built from the URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorLoader extends UriResourceFetcher {
   /**
    * 0 selects AssetFileDescriptor; every other value selects ParcelFileDescriptor.
    */
   public final int type;

   public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri, boolean flag, int type) {
      super(contentResolver, uri, flag);
      this.type = type;
   }

   @Override
   public final Class getTargetClass() {
      switch (this.type) {
         case 0:
            return AssetFileDescriptor.class;
         default:
            return ParcelFileDescriptor.class;
      }
   }

   @Override
   public final void closeResource(Object resource) throws IOException {
      switch (this.type) {
         case 0:
            ((AssetFileDescriptor) resource).close();
            break;
         default:
            ((ParcelFileDescriptor) resource).close();
      }
   }

   @Override
   public final Object openDescriptor(Uri uri, ContentResolver resolver) throws FileNotFoundException {
      int type = this.type;
      boolean useMediaStore = this.useMediaStore;
      ContentResolver contentResolver = this.contentResolver;
      Object result = null;
      switch (type) {
         case 0:
            AssetFileDescriptor assetDescriptor;
            // All three conditions are needed to take the media-store path; otherwise the stored
            // resolver opens the URI in read mode.
            if(useMediaStore && DeviceHelpers.isContentMediaUri(uri) && DeviceHelpers.isSdkExtensionsSupported()) {
               assetDescriptor = MediaStoreFiles.openMediaFile(uri, contentResolver);
            } else {
               assetDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            }

            if(assetDescriptor != null) {
               result = assetDescriptor;
            } else {
               ThrowHelpers.throwFileNotFound(TextHelpers.concatUri(uri, "FileDescriptor is null for: "));
            }
            break;
         default:
            AssetFileDescriptor descriptor;
            // Same choice of opener as the type 0 branch, so both types reach the same file.
            if(useMediaStore && DeviceHelpers.isContentMediaUri(uri) && DeviceHelpers.isSdkExtensionsSupported()) {
               descriptor = MediaStoreFiles.openMediaFile(uri, contentResolver);
            } else {
               descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            }

            if(descriptor != null) {
               // Only the inner ParcelFileDescriptor is returned; the asset descriptor's start
               // offset and length are not carried along.
               result = descriptor.getParcelFileDescriptor();
            } else {
               ThrowHelpers.throwFileNotFound(TextHelpers.concatUri(uri, "FileDescriptor is null for: "));
            }
      }

      return result;
   }
}
