package d4;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide's CustomTarget under its R8 name: e is onResourceReady, i is onLoadCleared. */
public abstract class c_2<R> extends CustomTarget<R> {
    public abstract void e(Object resource, e4.b_2 transition);

    public abstract void i(Drawable placeholder);

    @Override
    public void onResourceReady(R resource, Transition<? super R> transition) {
        e(resource, transition instanceof e4.b_2 ? (e4.b_2) transition : null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        i(placeholder);
    }
}
