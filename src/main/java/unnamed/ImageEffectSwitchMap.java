/*
 * Builds a table from PhotoFilter ordinals to fixed case numbers 1 to 24, so code can branch on
 * these numbers rather than on raw ordinals. The table is filled once in the static initializer
 * and published through one static array, read as table[filter.ordinal()].
 */
package unnamed;

public abstract class ImageEffectSwitchMap {
    /**
     * Indexed by ordinal, e.g. if BRIGHTNESS has ordinal 2 then slot 2 holds 3; a slot left at 0
     * matches none of the case numbers 1 to 24.
     */
    public static final int[] $SwitchMap$unnamed$ImageEffect;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum has a slot,
        // including constants not listed below.
        int[] ordinals = new int[ja.burhanrashid52.photoeditor.PhotoFilter.values().length];
        // Each assignment has its own try, so a constant missing from the loaded PhotoFilter
        // throws NoSuchFieldError only for that entry; its slot stays 0 and the remaining entries
        // are still filled.
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.AUTO_FIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.BLACK_WHITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.BRIGHTNESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.CONTRAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.CROSS_PROCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.DOCUMENTARY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.DUE_TONE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.FILL_LIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.FISH_EYE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.FLIP_HORIZONTAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.FLIP_VERTICAL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.GRAIN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.GRAY_SCALE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.LOMISH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.NEGATIVE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // NONE is numbered like any other constant; the case numbers simply follow the
            // alphabetical order of the constant names.
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.NONE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.POSTERIZE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.ROTATE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.SATURATE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.SEPIA.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.SHARPEN.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.TEMPERATURE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.TINT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ja.burhanrashid52.photoeditor.PhotoFilter.VIGNETTE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is set; as a public array, any write to it changes the
        // mapping for all readers.
        $SwitchMap$unnamed$ImageEffect = ordinals;
    }
}
