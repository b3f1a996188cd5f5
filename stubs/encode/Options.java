package encode;

/** Glide's load Options under another name; final there, so this holds the real one. */
public final class Options {
    public final com.bumptech.glide.load.Options options;

    public Options(com.bumptech.glide.load.Options options) {
        this.options = options;
    }
}
