/*
 * Holds two shared Glide load options for GIFs: the decode format, defaulting to
 * DecodeFormat.DEFAULT, and an animation switch, defaulting to false.
 */
package unnamed;

public abstract class GifOptions {
    public static final LoadOption DECODE_FORMAT = LoadOption.of(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final LoadOption DISABLE_ANIMATION =
            LoadOption.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
