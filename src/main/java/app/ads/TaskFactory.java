/*
 * Starts itself and creates scheduled tasks from parameters and a millisecond interval.
 */
package app.ads;

public interface TaskFactory {

    public void start();

    public ScheduledTask createTask(TaskParams taskParams, long timeIntervalMillis);
}
