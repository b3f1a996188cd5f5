package engine;

/** Glide's engine Resource under another name. */
public interface Resource<Z> extends com.bumptech.glide.load.engine.Resource<Z> {
}
