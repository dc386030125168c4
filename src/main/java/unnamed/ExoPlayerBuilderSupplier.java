/*
 * Defers creating a builder-related object until get is called, handing the stored media source
 * factory to one of five static calls; type 0 goes to the preload manager builder, types 1 to 3
 * and every other value to separate ExoPlayer builder calls.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class ExoPlayerBuilderSupplier implements Supplier {
   public final int type;
   public final MediaSource.Factory mediaSourceFactory;

   public ExoPlayerBuilderSupplier(MediaSource.Factory factory, int type) {
      this.type = type;
      this.mediaSourceFactory = factory;
   }

   @Override
   public final Object get() {
      int type = this.type;
      MediaSource.Factory factory = this.mediaSourceFactory;
      switch(type) {
      case 0:
         return DefaultPreloadManager.Builder.c(factory);
      case 1:
         return ExoPlayer.Builder.j(factory);
      case 2:
         return ExoPlayer.Builder.p(factory);
      case 3:
         return ExoPlayer.Builder.c(factory);
      default:
         return ExoPlayer.Builder.h(factory);
      }
   }
}
