/*
 * Wraps a Drawable as a cache resource with a size estimate, a warm-up step, a recycle step and a
 * getter. Kind 0 means the drawable is a GifState animated image: its frame loader and decoder
 * state are read for sizing, its current frame bitmap is warmed, and everything is torn down on
 * recycle. Any other kind treats the drawable as plain, sizes it as four bytes per intrinsic pixel
 * and leaves it untouched on recycle. get hands out a new drawable from the constant state when
 * one exists.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements Resource, Initializable {
    public final Drawable drawable;
    public final int kind;

    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;
        // Null is rejected before the field is set, so every method can dereference drawable
        // without checking.
        BabyProfileUtils.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void reset() {
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0: {
                // Kind 0 requires a GifState drawable; the casts here fail for any other type.
                GifFrameLoader gifLoader = (GifFrameLoader) ((GifState) drawable).holder.frameLoader;
                GifDecoderState gifDecoderState = gifLoader.decoder;
                // Sums the buffer limit, the block bytes, four bytes per colour-table entry and
                // the loader's pending bytes; for example, limit 1000 with 256 block bytes and 256
                // colours gives 1000 + 256 + 1024 = 2280, plus pending.
                int byteCount = gifDecoderState.buffer.limit()
                        + gifDecoderState.blockBytes.length;
                int i10 = gifDecoderState.colorTable.length * 4;
                return byteCount + i10 + gifLoader.pendingBytes;
            }

            default: {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // For example, a 100x50 drawable gives 100*50*4 = 20000; an unknown width of -1
                // with height 50 gives -200, which is clamped to 1.
                return Math.max(1, (intrinsicWidth * intrinsicHeight) * 4);
            }
        }
    }

    @Override
    public void initialize() {
        switch (kind) {
            case 0:
                // prepareToDraw lets the platform prepare the bitmap ahead of drawing; the current
                // frame must already be non-null here.
                Bitmap bitmap = ((GifFrameLoader) ((GifState) drawable).holder.frameLoader).currentBitmap;
                bitmap.prepareToDraw();
                return;
            default: {
                // Other kinds warm whichever bitmap they can reach, and drawables of any other
                // type are skipped.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                } else if (drawable instanceof GifState) {
                    Bitmap gifCurrentBitmap = ((GifFrameLoader) ((GifState) drawable).holder.frameLoader).currentBitmap;
                    gifCurrentBitmap.prepareToDraw();
                }
            }
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            // Non-GIF kinds hold nothing beyond the drawable, so recycling does nothing.
            default: {
                return;
            }
            case 0: {
                GifState drawableWrapper = (GifState) drawable;
                drawableWrapper.stop();
                drawableWrapper.recycled = true;

                GifFrameLoader gifLoader = (GifFrameLoader) drawableWrapper.holder.frameLoader;
                // The current bitmap and all three frame targets are nulled after release, so
                // repeating these steps does not release them again.
                gifLoader.frameCache.clear();

                Bitmap ba = gifLoader.currentBitmap;
                if (ba != null) {
                    gifLoader.bitmapPool.release(ba);
                    gifLoader.currentBitmap = null;
                }

                gifLoader.running = false;

                FrameTarget target = gifLoader.pendingFrame;
                if (target != null) {
                    gifLoader.releaser.release(target);
                    gifLoader.pendingFrame = null;
                }

                FrameTarget target2 = gifLoader.nextFrame;
                if (target2 != null) {
                    gifLoader.releaser.release(target2);
                    gifLoader.nextFrame = null;
                }

                FrameTarget target3 = gifLoader.prefetchFrame;
                if (target3 != null) {
                    gifLoader.releaser.release(target3);
                    gifLoader.prefetchFrame = null;
                }

                GifDecoderState gifDecoderState = gifLoader.decoder;
                // pools.first is used as the bitmap pool and pools.second as an optional array
                // pool; arrays are returned only when that pool is present.
                TaggedHolder2 pools = gifDecoderState.pools;
                gifDecoderState.lastFrame = null;

                byte[] byArray = gifDecoderState.blockBytes;
                if (byArray != null) {
                    ArrayPool arrayPool = (ArrayPool) pools.second;
                    if (arrayPool != null) {
                        arrayPool.put(byArray);
                    }
                }
                int[] iArray = gifDecoderState.colorTable;
                if (iArray != null) {
                    ArrayPool arrayPool2 = (ArrayPool) pools.second;
                    if (arrayPool2 != null) {
                        arrayPool2.put(iArray);
                    }
                }
                Bitmap bitmap = gifDecoderState.bitmap;
                if (bitmap != null) {
                    ((BitmapPool) pools.first).release(bitmap);
                }
                // The decoder's bitmap, buffer and source are dropped whether or not a pool took
                // them.
                gifDecoderState.bitmap = null;
                gifDecoderState.buffer = null;
                gifDecoderState.source = null;
                byte[] byArray2 = gifDecoderState.workBuffer;
                if (byArray2 != null) {
                    ArrayPool arrayPool3 = (ArrayPool) pools.second;
                    if (arrayPool3 != null) {
                        arrayPool3.put(byArray2);
                    }
                }

                gifLoader.recycled = true;
                return;
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        // Kind 0 reports GifState whatever the runtime class; other kinds report the drawable's
        // own class.
        switch (kind) {
            case 0:
                return GifState.class;
            default:
                return drawable.getClass();
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state, every caller receives the same wrapped instance.
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }
}
