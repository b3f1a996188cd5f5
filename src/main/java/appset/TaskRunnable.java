/*
 * A Runnable whose work depends on type, which each constructor pairs with a matching target so
 * the casts in run hold. Type 0 clears a stored app set ID once it has expired. Type 1 runs a
 * sequence of calls on a d6_2 target. Type 2 makes one call under a lock on a p_2 target. Type 3
 * has no case label, so it reaches the loop after the switch, which drains a ReferenceQueue until
 * the thread is interrupted.
 */
package appset;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import io.realm.internal.NativeObjectReference;
import io.realm.log.RealmLog;

import java.lang.ref.ReferenceQueue;

import p6.d6_2;
import p6.e6_2;
import p6.h6_2;

import s6.p_2;

public class TaskRunnable implements Runnable {
    /**
     * Only the constructors set this, to values 0 through 3.
     */
    public final int type;
    public final Object target;

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                AppSetIdStorage appSetIdStorage = (AppSetIdStorage) this.target;

                // An expiration of -1 is never treated as expired. Any other value clears the ID
                // once the current time has passed it.
                long expirationTime = appSetIdStorage.getExpirationTime();

                if (expirationTime != -1L
                        && System.currentTimeMillis() > expirationTime) {
                    Context context = appSetIdStorage.context;

                    // commit() writes synchronously and returns false on failure, and the failure
                    // is only logged. The two keys are removed in separate commits, so one can
                    // succeed while the other fails.
                    if (!context
                            .getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                            .edit()
                            .remove("app_set_id")
                            .commit()) {
                        Log.e(
                                "AppSet",
                                "Failed to clear app set ID generated for App "
                                        + context.getPackageName());
                    }

                    if (!context
                            .getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                            .edit()
                            .remove("app_set_id_last_used_time")
                            .commit()) {
                        Log.e(
                                "AppSet",
                                "Failed to clear app set ID last used time for App "
                                        + context.getPackageName());
                    }
                }

                // Each case returns so that it does not fall into the reference-queue loop below.
                return;

            case 1:
                d6_2 foregroundEvent = (d6_2) target;
                e6_2 component = foregroundEvent.q;
                long j = foregroundEvent.o;
                long j2 = foregroundEvent.p;
                ((h6_2) component.p).h();
                ((h6_2) component.p).a.D().m.a("Application going to the background");
                ((h6_2) component.p).a.s().p.a(true);
                Bundle bundle = new Bundle();
                if (!((h6_2) component.p).a.g.w()) {
                    ((p6.l_2) ((h6_2) component.p).e.o).a();
                    ((h6_2) component.p).e.a(false, false, j2);
                }
                ((h6_2) component.p).a.u().q("auto", "_ab", j, bundle);
                // Returns rather than falling into the loop below.
                return;

            case 2:
                // The lock on q is held while reading r, so other code synchronizing on q cannot
                // change it between the null check and the call.
                synchronized (((p_2) this.target).q) {
                    Object cancellable = ((p_2) this.target).r;
                    if (cancellable != null) {
                        ((s6.c_2) cancellable).k();
                    }
                }

                return;
        }

        while (true) {
            try {
                // remove() blocks until a reference is enqueued, so the thread waits instead of
                // spinning.
                NativeObjectReference nativeObjectReference =
                        (NativeObjectReference) ((ReferenceQueue) this.target).remove();
                nativeObjectReference.a();
            } catch (InterruptedException e) {
                // Catching InterruptedException clears the interrupt flag, so it is set again
                // before the thread stops. After this, queued references are no longer processed.
                Thread.currentThread().interrupt();
                RealmLog.a(
                        7,
                        null,
                        "The FinalizerRunnable thread has been interrupted. Native resources"
                                + " cannot be freed anymore");
                return;
            }
        }
    }

    public TaskRunnable(AppSetIdStorage appSetIdStorage) {
        this.type = 0;
        this.target = appSetIdStorage;
    }

    /**
     * Type 3 has no switch case, so run goes straight to the loop.
     */
    public TaskRunnable(ReferenceQueue referenceQueue) {
        this.type = 3;
        this.target = referenceQueue;
    }

    public TaskRunnable(d6_2 foregroundEvent) {
        this.type = 1;
        this.target = foregroundEvent;
    }

    public TaskRunnable(p_2 scheduledTask) {
        this.type = 2;
        this.target = scheduledTask;
    }

}
