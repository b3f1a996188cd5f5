package tasks;

/** Play services' Continuation under another name: then turns a finished task's outcome into a value. */
public interface Continuation extends com.google.android.gms.tasks.Continuation<Object, Object> {
    Object then(Task task) throws Exception;

    @Override
    default Object then(com.google.android.gms.tasks.Task<Object> task) throws Exception {
        return then(Task.of(task));
    }
}
