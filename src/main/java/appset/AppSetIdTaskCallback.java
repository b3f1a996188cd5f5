package appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The AppSet id callback of one request: the service's answer completes taskSource. */
public class MagicFilterPreview extends AppSetIdCallbackStub implements AppSetIdCallback {
    public final TaskCompletionSource<AppSetIdInfo> taskSource;

    public MagicFilterPreview(TaskCompletionSource<AppSetIdInfo> taskSource) {
        this.taskSource = taskSource;
    }
}
