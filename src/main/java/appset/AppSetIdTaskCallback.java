package appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The AppSet id callback of one request: the service's answer completes taskSource. */
public class AppSetIdTaskCallback extends AppSetIdCallbackStub implements AppSetIdCallback {
    public final TaskCompletionSource<AppSetIdInfo> taskSource;

    public AppSetIdTaskCallback(TaskCompletionSource<AppSetIdInfo> taskSource) {
        this.taskSource = taskSource;
    }
}
