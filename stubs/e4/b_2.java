package e4;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition under its R8 name. */
public interface b_2<R> extends Transition<R> {
}
