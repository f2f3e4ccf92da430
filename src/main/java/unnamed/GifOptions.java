/*
 * Declares two shared Option constants, each built once at class load from a default value
 * (DecodeFormat.DEFAULT or false) and a string key.
 */
package unnamed;

public abstract class GifOptions {
    public static final Option decodeFormat;
    public static final Option disableAnimation;

    static {
        decodeFormat = Option.a(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        disableAnimation = Option.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
