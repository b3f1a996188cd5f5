/*
 * Moves ModifyActivity's horizontal scroll view, with kind picking the step. Kind 0 scrolls to x
 * 500 and posts a kind 1 instance to the main looper 600 ms later. Any other kind scrolls to x 70.
 */
package app.modify.async;

import android.os.Handler;
import android.os.Looper;

import solmenia.app.scannerpdf.ui.modify.ModifyActivity;

// Scrolls the scroll view forward, then back again after a short delay.
public final class ModifyScrollRunnable implements Runnable {
    public final int kind;
    public final ModifyActivity activity;

    public ModifyScrollRunnable(ModifyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                activity.binding.scrollView.smoothScrollTo(500, 0);
                new Handler(Looper.getMainLooper()).postDelayed(new ModifyScrollRunnable(activity, 1), 600L);
            }
            default -> activity.binding.scrollView.smoothScrollTo(70, 0);
        }
    }
}
