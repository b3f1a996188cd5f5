package remote;

import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import appset.AppSetClient;
import appset.AppSetService;
import appset.AppSetServiceClient;
import appset.AppSetIdTaskCallback;

/** The AppSet library's remote call: asks the connected AppSet service for the id, answered through a callback that completes the task. */
public final class AppSetRemoteCall implements RemoteCall<AppSetServiceClient, TaskCompletionSource<AppSetIdInfo>> {
    public final AppSetClient client;

    public AppSetRemoteCall(AppSetClient client) {
        this.client = client;
    }

    @Override
    public void accept(AppSetServiceClient serviceClient, TaskCompletionSource<AppSetIdInfo> result) throws RemoteException {
        ((AppSetService) serviceClient.getService()).getAppSetIdInfo(
                new com.google.android.gms.appset.zza(null, null), new AppSetIdTaskCallback(result));
    }
}
