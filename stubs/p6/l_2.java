package p6;

import android.os.Handler;
import android.os.Looper;

/** Firebase Analytics stand-in: a delayed measurement task under its R8 name; a cancels it. */
public class l_2 {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable task;

    public void schedule(Runnable task, long delayMillis) {
        a();
        this.task = task;
        handler.postDelayed(task, delayMillis);
    }

    public void a() {
        if (task != null) {
            handler.removeCallbacks(task);
            task = null;
        }
    }
}
