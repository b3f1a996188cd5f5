package v5;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/** Play services' GoogleApi under its R8 name: c runs a call as a read (0), write (1) or best-effort write (2). */
public abstract class c_2<O extends Api.ApiOptions> extends GoogleApi<O> {
    protected c_2(Context context, v5.a_2<O> api, O options, a_2 settings) {
        super(context, api.a, options, settings.a);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> Task<R> c(int method, TaskApiCall call) {
        return method == 0 ? doRead(call) : method == 1 ? doWrite(call) : doBestEffortWrite(call);
    }

    /** GoogleApi.Settings, whose constructor is package-private: holds the real settings; b is the default. */
    public static final class a_2 {
        public static final a_2 b = new a_2(GoogleApi.Settings.DEFAULT_SETTINGS);
        public final GoogleApi.Settings a;

        public a_2(GoogleApi.Settings settings) {
            this.a = settings;
        }
    }
}
