/*
 * Implements the WebView profile store on top of a boundary store object. Each operation first
 * checks that the multi-profile feature is supported and throws if it is not; otherwise it
 * delegates to the boundary store. Profile lookups return invocation handlers. These handlers are
 * turned into typed profile boundary proxies and wrapped as web profiles.
 */
package unnamed;

import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class ProfileStoreAdapter implements ProfileStore {
   public static ProfileStoreAdapter cachedInstance;
   public final ProfileStoreBoundaryInterface boundaryStore;

   public ProfileStoreAdapter(final ProfileStoreBoundaryInterface boundaryStore) {
      super();
      this.boundaryStore = boundaryStore;
   }

   @Override
   public final boolean deleteProfile(final String name) {
      // The support check runs on every call, not once at construction. An adapter that already
      // exists therefore still throws on each call while the feature is unsupported.
      if (!WebViewFeatures.multiProfile.isSupported()) {
         throw WebViewFeatures.unsupportedOperation();
      } else {
         return this.boundaryStore.deleteProfile(name);
      }
   }

   @Override
   public final List getAllProfileNames() {
      if (!WebViewFeatures.multiProfile.isSupported()) {
         throw WebViewFeatures.unsupportedOperation();
      } else {
         return this.boundaryStore.getAllProfileNames();
      }
   }

   @Override
   public final WebProfile getOrCreateProfile(final String name) {
      if (!WebViewFeatures.multiProfile.isSupported()) {
         throw WebViewFeatures.unsupportedOperation();
      } else {
         InvocationHandler handler = this.boundaryStore.getOrCreateProfile(name);
         return new ViewActions(
            (ProfileBoundaryInterface)AttestationSender.createBoundary(ProfileBoundaryInterface.class, handler), 3
         );
      }
   }

   @Override
   public final WebProfile getProfile(final String name) {
      if (!WebViewFeatures.multiProfile.isSupported()) {
         throw WebViewFeatures.unsupportedOperation();
      } else {
         InvocationHandler handler = this.boundaryStore.getProfile(name);
         WebProfile profile;
         // When the store returns no handler, the method returns null instead of building a proxy.
         if (handler != null) {
            profile = new ViewActions((ProfileBoundaryInterface)AttestationSender.createBoundary(ProfileBoundaryInterface.class, handler), 3);
         } else {
            profile = null;
         }

         return profile;
      }
   }
}
