/*
 * Resolves the typeface once, in the constructor, and applies it both when text is measured and
 * when it is drawn, so widths match what is rendered. When neither the asset nor the resource
 * exists, the paint is left unchanged.
 */
package com.fenvetix.calendarapp.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

/**
 * Draws its text in the font of the given file name: the asset fonts/&lt;name&gt;, else the
 * res/font resource of the same base name.
 */
public class FontTypefaceSpan extends MetricAffectingSpan {
    private final Typeface mTypeface;

    public FontTypefaceSpan(Context context, String fontName) {
        mTypeface = loadTypeface(context, fontName);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        apply(p);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp);
    }

    private void apply(TextPaint paint) {
        if (mTypeface != null) {
            paint.setTypeface(mTypeface);
            // Subpixel positioning is ORed into the existing flags, so the flags already set stay
            // set.
            paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    private static Typeface loadTypeface(Context context, String fontName) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (RuntimeException e) {
            // Resource names are lowercase and have no extension, so "OpenSans.ttf" is looked up
            // as "opensans". The dot > 0 test keeps a name that starts with a dot whole.
            String name = fontName.toLowerCase(Locale.US);
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(0, dot);
            }
            int id = context.getResources().getIdentifier(name, "font", context.getPackageName());
            return id != 0 ? ResourcesCompat.getFont(context, id) : null;
        }
    }
}
