/*
 * Sends one report per call: reportEvent fills a report message with the app's package name and a
 * nested event of the caller's type, then gives the built report to a new ReportTask and starts
 * that task's client connection. The context and looper set at construction are reused by every
 * call.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

public final class LogReporter
{
    public final Context context;
    public final Looper looper;
    
    public LogReporter(final Context context, final Looper looper) {
        this.context = context;
        this.looper = looper;
    }
    
    public final void reportEvent(final String type) {
        final EventBuilder reportBuilder = ReportMessage.newBuilder();
        final String packageName = this.context.getPackageName();
        // Each write to a builder's instance is preceded by this check, which copies a frozen
        // builder and clears its flag first; any new setter needs the same guard.
        if (reportBuilder.frozen) {
            reportBuilder.copyOnWrite();
            reportBuilder.frozen = false;
        }
        ReportMessage.setPackageName((ReportMessage) reportBuilder.instance, packageName);
        if (reportBuilder.frozen) {
            reportBuilder.copyOnWrite();
            reportBuilder.frozen = false;
        }
        ReportMessage.applyDefaults((ReportMessage) reportBuilder.instance);
        final EventBuilder eventBuilder = EventMessage.newBuilder();
        if (eventBuilder.frozen) {
            eventBuilder.copyOnWrite();
            eventBuilder.frozen = false;
        }
        EventMessage.setType((EventMessage) eventBuilder.instance, type);
        if (eventBuilder.frozen) {
            eventBuilder.copyOnWrite();
            eventBuilder.frozen = false;
        }
        EventMessage.setCode((EventMessage) eventBuilder.instance, 2);
        if (reportBuilder.frozen) {
            reportBuilder.copyOnWrite();
            reportBuilder.frozen = false;
        }
        ReportMessage.setEvent((ReportMessage) reportBuilder.instance, (EventMessage) eventBuilder.build());
        final ReportMessage report = (ReportMessage) reportBuilder.build();
        final Context context = this.context;
        final Looper looper = this.looper;
        final ReportTask reportTask = new ReportTask(context, looper, report);
        // started is checked and set under the task's lock, so connect runs at most once for this
        // task.
        synchronized (reportTask.lock) {
            if (!reportTask.started) {
                reportTask.started = true;
                reportTask.client.connect();
            }
        }
    }
}
