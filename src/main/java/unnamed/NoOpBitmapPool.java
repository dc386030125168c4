package unnamed;

import android.graphics.Bitmap;

public final class NoOpBitmapPool extends AlphabetFactory {
    public NoOpBitmapPool(int i10) {
        super(i10);
    }

    @Override
    public final void release(Bitmap bitmap) {
    }
}
