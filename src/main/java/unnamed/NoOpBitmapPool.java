package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

/**
 * Glide's no-recycle bitmap pool (its DrawableToBitmapConverter keeps one): bitmaps it hands out are
 * fresh, and a bitmap put back is left alone, so a bitmap that a drawable already owns is never
 * recycled. R8 had merged its base into AlphabetFactory; it is Glide's BitmapPoolAdapter.
 */
public final class NoOpBitmapPool extends BitmapPoolAdapter {
    /** The size the caller names; an adapter pool keeps nothing, so it bounds nothing. */
    public NoOpBitmapPool(int i10) {
        super();
    }

    @Override
    public final void put(Bitmap bitmap) {
    }
}
