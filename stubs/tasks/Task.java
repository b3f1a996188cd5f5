package tasks;

/** Play services' Task under another name: the outcome of an asynchronous call. */
public interface Task {
    boolean isSuccessful();

    Object getResult();

    /** The same outcome as a real task. */
    static Task of(com.google.android.gms.tasks.Task<?> task) {
        return new Task() {
            @Override
            public boolean isSuccessful() {
                return task.isSuccessful();
            }

            @Override
            public Object getResult() {
                return task.getResult();
            }
        };
    }
}
