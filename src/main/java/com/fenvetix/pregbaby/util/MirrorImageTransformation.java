package com.fenvetix.pregbaby.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that mirrors the image left to right (the fetal development images
 * shown facing the other way).
 */
public class MirrorImageTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1f, 1f);
        Bitmap mirrored = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (mirrored != source) {
            // Picasso requires the source to be recycled when a new bitmap is returned.
            source.recycle();
        }
        return mirrored;
    }

    @Override
    public String key() {
        return "mirror()";
    }
}
